package com.dalnonix.fitness.ui.components.atoms.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalnonix.fitness.ui.components.theme.FitnessTheme

/**
 * SecondaryButton - Botón secundario con borde
 * 
 * @param text Texto del botón (opcional)
 * @param onClick Acción al hacer click (requerido)
 * @param modifier Modificador opcional
 * @param highlighted Si el botón está resaltado (afecta borde y texto)
 * @param icon Icono opcional (se puede combinar con text)
 * @param buttonSize Tamaño del botón
 * @param horizontalPadding Padding horizontal
 * @param verticalPadding Padding vertical
 */
@Composable
fun SecondaryButton(
    highlighted: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String? = null,
    icon: Painter? = null,
    buttonSize: ButtonSize = ButtonSize.L,
    horizontalPadding: Dp = 12.dp,
    verticalPadding: Dp = 16.dp,
) {
    // Every button shares this 8dp corner radius. Only the colours and the padding change between
    // uses.
    val buttonShape = RoundedCornerShape(8.dp)

    // The border uses the same highlighted/non-highlighted colour as the icon tint and the text,
    // so the whole outline and content switch together.
    val buttonBorder = BorderStroke(
        width = 2.dp,
        color = if (highlighted) FitnessTheme.colors.secondary100 else Color.White
    )

    // The enabled and disabled backgrounds are the same, so only the content colour differs when
    // disabled.
    val componentColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        contentColor = if (highlighted) FitnessTheme.colors.secondary100 else Color.White,
        disabledBackgroundColor = Color.Transparent,
        disabledContentColor = FitnessTheme.colors.primary40
    )

    // Horizontal padding applies to both sides and vertical to top and bottom: 12dp and 16dp by
    // default.
    val contentPadding = PaddingValues(horizontalPadding, verticalPadding)

    Button(
        onClick = onClick,
        modifier = modifier,
        shape = buttonShape,
        border = buttonBorder,
        colors = componentColors,
        contentPadding = contentPadding,
    ) {
        // Icono (si está presente)
        icon?.let {
            // The icon size comes from buttonSize, so icon and text scale together.
            Icon(
                painter = it,
                contentDescription = null,
                modifier = Modifier.size(buttonSize.iconSize),
                tint = if (highlighted) FitnessTheme.colors.secondary100 else Color.White
            )
        }

        // Espaciador entre icono y texto (si ambos están presentes)
        if (icon != null && text != null) {
            // This gap is added only when both icon and text are shown, so a lone icon or lone
            // text gets no extra spacing.
            Spacer(modifier = Modifier.width(4.dp))
        }

        // Texto (si está presente)
        text?.let {
            Text(
                text = it,
                color = if (highlighted) FitnessTheme.colors.secondary100 else Color.White,
                style = buttonSize.textStyle
            )
        }
    }
}
