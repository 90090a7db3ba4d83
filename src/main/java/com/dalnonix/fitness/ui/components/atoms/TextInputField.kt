/*
 * Stacks a Material TextField over an optional message, and the message alone decides the error
 * state: any non-empty supportingText both sets isError on the field and draws that text below it,
 * so help text can't be shown without the error look. A null visualTransformation becomes
 * VisualTransformation.None.
 */
package com.dalnonix.fitness.ui.components.atoms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/** A single-line text field with a label and a supporting (error/help) text under it. */
@Composable
fun TextInputField(
    text: String,
    onTextChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    supportingText: String = "",
    label: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation? = null,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
) {
    // The caller's modifier sizes the whole column, and the field always fills the column's width.
    Column(modifier = modifier) {
        // The field is controlled: it shows only text, so onTextChange must pass the new value
        // back into text, or typing has no visible effect.
        TextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier.fillMaxWidth(),
            label = label,
            singleLine = true,
            keyboardOptions = keyboardOptions,
            visualTransformation = visualTransformation ?: VisualTransformation.None,
            isError = supportingText.isNotEmpty(),
            colors = colors,
        )
        // For example, "" gives a plain field with nothing below it, while "Required" gives a
        // field in its error state with that line underneath.
        if (supportingText.isNotEmpty()) {
            Text(text = supportingText)
        }
    }
}
