/*
 * Draws a header row of three labels and then one bordered row per zone block, showing a coloured
 * dot with the zone name, the block's duration and its cadence range. The three columns line up
 * through a shared map from column index (0, 1, 2) to pixel width. Every cell, header cells
 * included, writes its measured width into that map from its layout modifier and is laid out at
 * the largest width stored for its column. Because the map is snapshot state read during
 * measurement, a later and wider cell makes earlier cells in the same column lay out again at the
 * new width.
 */
package com.dalnonix.fitness.ui.components.organisms.fitness

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnonix.fitness.basic.FrequencyUnit
import com.dalnonix.fitness.ui.components.R
import com.dalnonix.fitness.ui.components.theme.FitnessTheme

/**
 * A composable that displays a stack of zone stack blocks.
 *
 * @param zoneStackBlocks The list of zone stack blocks to display.
 * @param modifier The modifier to apply to the whole content.
 */
@Composable
public fun ZoneStack(
  zoneStackBlocks: List<ZoneStackBlock>,
  modifier: Modifier = Modifier
) {
  // Remembered across recompositions, and widths only ever grow, so columns keep their widest
  // width even if the blocks later change to shorter text.
  val columnWidths: SnapshotStateMap<Int, Int> = remember { mutableStateMapOf() }

  /**
   * Widens each cell to the widest width measured so far for its column, so that the
   * columns line up across rows.
   */
  fun Modifier.columnWidthModifier(
    columnWidths: SnapshotStateMap<Int, Int>,
    columnIndex: Int,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start
  ): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    // A column not yet in the map counts as 0, so the first cell sets its width. For example, a
    // stored 80 px and a measured 60 px give newWidth 80.
    val currentWidth = columnWidths[columnIndex] ?: 0
    val newWidth = maxOf(currentWidth, placeable.measuredWidth)

    // Writing only on growth stops each measure pass from writing state and invalidating layout
    // again.
    if (newWidth > currentWidth) {
      columnWidths[columnIndex] = newWidth
    }

    // The cell reports the column width while the content keeps its own size. With End alignment,
    // 60 px inside 80 px is placed at x = 20.
    layout(newWidth, placeable.measuredHeight) {
      placeable.place(horizontalAlignment.align(placeable.measuredWidth, newWidth, layoutDirection), 0)
    }
  }

  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Row(
      modifier = Modifier,
      verticalAlignment = Alignment.Top,
    ) {
      // Index 2 is the cadence label with its unit, and it is right-aligned to match the cadence
      // cells below, which also use Alignment.End.
      listOf(
        stringResource(R.string.zone_stack_zone),
        stringResource(R.string.zone_stack_time),
        "%s %s".format(stringResource(R.string.zone_stack_cadence), stringResource(R.string.zone_stack_cadence_unit))
      ).forEachIndexed { index, item ->
        val rowColumnAlignment = if (index == 2) Alignment.End else Alignment.Start
        Text(
          text = item,
          modifier = Modifier.columnWidthModifier(columnWidths, index, rowColumnAlignment),
          color = Color.White,
          style = FitnessTheme.typography.body.m
        )
        // Weighted spacers share the leftover width between columns, and none follows the last
        // column, so cadence sits at the right edge. Each block row repeats this spacer pattern.
        if (index != 2) {
          Spacer(modifier = Modifier.weight(1f))
        }
      }
    }
    // A fixed 24 sp line height, centred and untrimmed.
    val bodyStyle = FitnessTheme.typography.data.s.copy(
      lineHeight = 24.sp,
      lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.None
      )
    )
    for (block in zoneStackBlocks) {
      Row(
        modifier = Modifier
          .padding(top = 8.dp)
          .border(
            width = 2.dp,
            color = FitnessTheme.colors.primary40,
            shape = RoundedCornerShape(4.dp)
          )
          .padding(
            horizontal = 16.dp,
            vertical = 8.dp
          ),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // The dot and the name share one Row, so the column 0 width covers both together.
        Row(
          modifier = Modifier
            .columnWidthModifier(columnWidths, 0),
          verticalAlignment = Alignment.CenterVertically
        ) {
          Box(
            modifier = Modifier
              .size(16.dp)
              .background(color = block.zoneColor, shape = CircleShape)
          )
          Text(
            text = block.zoneName,
            modifier = Modifier.padding(start = 16.dp),
            color = block.zoneColor,
            style = bodyStyle
          )
        }
        Spacer(modifier = Modifier.weight(1f))
        // Shows total minutes and the remaining seconds. For example, 125 s becomes 02’05” and
        // 3725 s becomes 62’05”, because minutes are not capped at 59.
        Text(
          text = "%02d\u2019%02d\u201d".format(block.time.inWholeMinutes, block.time.inWholeSeconds.mod(60)),
          modifier = Modifier.columnWidthModifier(columnWidths, 1),
          color = Color.White,
          style = bodyStyle
        )
        Spacer(modifier = Modifier.weight(1f))
        // The minimum and maximum cadence are each converted with toInt in cycles per minute and
        // joined as "min - max".
        Text(
          text = "%d - %d".format(
            block.minCadence.toInt(FrequencyUnit.CyclePerMinute),
            block.maxCadence.toInt(FrequencyUnit.CyclePerMinute)
          ),
          modifier = Modifier.columnWidthModifier(columnWidths, 2, Alignment.End),
          color = Color.White,
          textAlign = TextAlign.Center,
          style = bodyStyle
        )
      }
    }
  }
}
