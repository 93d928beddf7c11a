/*
 * Builds a demo screen that stacks the kit's button composables top to bottom in a full-width,
 * start-aligned column with 16 dp padding. Every button gets an empty click handler, so tapping
 * one does nothing. Fixed 16 dp spacers separate the buttons. The screen is supplied by overriding
 * Content from ComposeActivity.
 */
package com.dornerio.ui_kit.demostration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ComposeActivity
import buttons.CompactIconButton
import buttons.IconButton
import buttons.IconLabelButton
import buttons.ModifiedIconButton
import buttons.OutlinedIconButton
import buttons.PaddedIconButton
import buttons.ShapedIconButton
import buttons.TextOnlyButton

class DSMUiKitDemosActivity : ComposeActivity(){
    @Composable
    override fun Content(){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            IconButton(
                text = "Button", onClick = {}
            )

            Spacer(modifier = Modifier.height(16.dp))

            // This is the only button centred horizontally. Modifier.align comes from the Column
            // scope and overrides the column's Start alignment for this one child.
            TextOnlyButton(
                text = "Download Now", onClick = {}, modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            Spacer(modifier = Modifier.height(16.dp))

            ModifiedIconButton(
              text = "Button", onClick = {}
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The variant strings are passed through unchanged. What each string selects is
            // decided by the button composable that receives it, not by this screen.
            CompactIconButton(
                onClick = {} ,
                variant = "TbAppFilledButtonSlim"
            )

            Spacer(modifier = Modifier.height(16.dp))

            PaddedIconButton(
                onClick = {} ,
                variant = "TbAppFilledButtonSmall"
            )

            Spacer(modifier = Modifier.height(16.dp))

            ShapedIconButton(
                onClick = {},
                variant = "TbAppFilledButtonMedium"
            )

            Spacer(modifier = Modifier.height(16.dp))

            IconLabelButton(
                onClick = {},
                variant = "TbAppFilledButtonLarge"
            )

            Spacer(modifier = Modifier.height(16.dp))

            // This uses the same variant string as the IconLabelButton above it.
            OutlinedIconButton(
                onClick = {},
                variant = "TbAppFilledButtonLarge"
            )
        }
    }
}
