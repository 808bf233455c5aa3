/*
 * Renders the body of a brand picker sheet: a header row with a centered title between cancel and
 * confirm buttons, and below it the brand list from BeadBrandPickerContent. The selected brand
 * lives in a MutableState owned by the caller, so the list and the confirm button read the same
 * value. Confirm passes that value to onBrandSelected and then calls onCancel. When empty is true,
 * both buttons are replaced by fixed-size spacers.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ColumnScope.BrandPickerSheetContent(
    sheetModifier: Modifier,
    empty: Boolean,
    selectedBrand: MutableState<BeadBrand>,
    onBrandSelected: (BeadBrand) -> Unit,
    onCancel: () -> Unit
) {
    Column(
        modifier = sheetModifier
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween places the three children at the start, middle and end; the 48 dp spacers
        // in the empty case keep the title in the middle without buttons.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!empty) {
                TextButton(onClick = onCancel) { Text(text = "取消", color = AppColors.textSecondary) }
            } else {
                Spacer(modifier = Modifier.size(48.dp))
            }
            Text(
                text = "拼豆品类",
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                color = AppColors.titleText
            )
            if (!empty) {
                // Keyed on the three inputs, so the same lambda is reused across recompositions;
                // it reads selectedBrand.value at click time, so a selection made in the list
                // before confirming is the one delivered.
                val onConfirm: () -> Unit = remember(onBrandSelected, selectedBrand, onCancel) {
                    {
                        onBrandSelected(selectedBrand.value)
                        // onCancel runs only after onBrandSelected has received the brand.
                        onCancel()
                    }
                }
                TextButton(onClick = onConfirm) { Text(text = "确定", color = AppColors.accent, fontWeight = FontWeight.SemiBold) }
            } else {
                Spacer(modifier = Modifier.size(48.dp))
            }
        }

        // The handler is rebuilt only when one of its four inputs changes; the list gets the
        // current brand value and empty alongside it.
        val onSelect = remember(selectedBrand, empty, onBrandSelected, onCancel) {
            BrandSelectionHandler(
                selectedBrand,
                onCancel,
                onBrandSelected,
                empty
            )
        }
        BeadBrandPickerContent(
            selectedBrand.value,
            empty,
            onSelect
        )
    }
}
