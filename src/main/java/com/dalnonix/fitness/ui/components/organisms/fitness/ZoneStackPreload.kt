package com.dalnonix.fitness.ui.components.organisms.fitness

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dalnonix.fitness.ui.components.atoms.PreloadRectangle

/**
 * Composable that displays a preload for a ZoneStack.
 *
 * @param zoneStackBlocks list of zone stack blocks to display, or null if loading
 * @param modifier modifier for the composable
 * @param preloadModifier modifier for the preload placeholder
 */
@Composable
public fun ZoneStackPreload(
  zoneStackBlocks: List<ZoneStackBlock>?,
  modifier: Modifier = Modifier,
  preloadModifier: Modifier = modifier
) {
  // Any non-null list, even an empty one, shows the real stack. An empty list shows only the
  // header row.
  if (zoneStackBlocks != null) {
    ZoneStack(zoneStackBlocks, modifier = modifier)
    return
  }

  Column(
    modifier = preloadModifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    PreloadRectangle(
      height = 40.dp,
    )
    Spacer(modifier = Modifier.height(4.dp))
    // The placeholder always shows one header bar and five rows, whatever the final block count.
    repeat(5) {
      Spacer(modifier = Modifier.height(12.dp))
      PreloadRectangle(
        height = 40.dp,
      )
    }
  }
}
