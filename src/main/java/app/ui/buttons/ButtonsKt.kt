/*
 * Defines a family of Material buttons that share one layout: an optional fixed-size icon, a fixed
 * spacer and a text label, placed in the content slot of Button, OutlinedButton or TextButton. The
 * variants differ in corner radius, padding, icon size, gap, text style, and which colours and
 * modifiers callers may pass. None of them keeps state, and each one only forwards onClick. Where
 * an icon has no tint, it takes the content colour that Material derives for the button, not the
 * label colour. Two overloads share the name IconButton and are told apart by their first
 * parameter.
 */
package app.ui.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.buttonContentColor
import theme.labelTextStyle
import theme.mediumLabelTextStyle
import theme.smallLabelTextStyle

/**
 * This is a pill-shaped button whose icon is always drawn, with ic_add used unless iconRes is
 * given. A positional call such as IconButton("Add") { } resolves to this overload, because the
 * other overload takes a Modifier first and has no default for it.
 */
@Composable
fun IconButton(text: String, @DrawableRes iconRes: Int = R.drawable.ic_add,
               color: Color = MaterialTheme.colors.secondary, onClick: () -> Unit) {
	Button(
		onClick = { onClick() },
		shape = RoundedCornerShape(40.dp),
		colors = ButtonDefaults.buttonColors(backgroundColor = color),
		contentPadding = PaddingValues(26.dp, 12.dp, 26.dp, 12.dp)
	) {
		// The icon has no tint, so it takes the Button's content colour rather than the label's
		// colors.onSurface. Its row width is 24 + 8 = 32dp plus the text, and with 26dp of padding on each
		// side the button is 84dp wider than the label.
		Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
		Spacer(modifier = Modifier.width(8.dp))
		Text(text = text, color = MaterialTheme.colors.onSurface, style = labelTextStyle())
	}
}

/**
 * This button has the same layout as IconButton, but with a caller modifier and 16dp/8dp padding.
 * With the 24dp icon and 8dp gap, the button is 24 + 8 + 32 = 64dp wider than its label. The icon
 * has no tint, so it follows the content colour derived from color, not iconColor.
 */
@Composable
fun ModifiedIconButton(text: String, @DrawableRes iconRes: Int = R.drawable.ic_add,
                       color: Color = MaterialTheme.colors.secondary, iconColor: Color = buttonContentColor(),
                       modifier: Modifier = Modifier, onClick: () -> Unit) {
	Button(
		onClick = { onClick() },
		modifier = modifier,
		shape = RoundedCornerShape(40.dp),
		colors = ButtonDefaults.buttonColors(backgroundColor = color),
		contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp)
	) {
		Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
		Spacer(modifier = Modifier.width(8.dp))
		// iconColor is applied to the label text
		Text(text = text, color = iconColor)
	}
}

// modifier goes to the label, contentModifier to the button itself
@Composable
fun IconLabelButton(modifier: Modifier = Modifier, text: String, @DrawableRes iconRes: Int? = null,
                    shape: PaddingValues = PaddingValues(24.dp, 12.dp, 24.dp, 12.dp),
                    color: Color = MaterialTheme.colors.secondary, contentColor: Color = MaterialTheme.colors.onSecondary,
                    contentModifier: Modifier = Modifier, onClick: () -> Unit) {
	// The parameter named shape is passed as contentPadding, and the corner shape stays fixed at
	// 8dp. With the default 24dp side padding and an icon, the button is 48 + 20 + 10 = 78dp wider
	// than the label.
	Button(
		onClick = { onClick() },
		modifier = contentModifier,
		shape = RoundedCornerShape(8.dp),
		colors = ButtonDefaults.buttonColors(backgroundColor = color),
		contentPadding = shape
	) {
		// When iconRes is null, both the icon and its spacer are skipped, so the row loses those
		// 30dp.
		if (iconRes != null) {
			Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(20.dp))
			Spacer(modifier = Modifier.width(10.dp))
		}
		Text(text = text, modifier = modifier, color = contentColor, style = labelTextStyle())
	}
}

// modifier goes to the button, textModifier to the label
@Composable
fun ShapedIconLabelButton(modifier: Modifier = Modifier, textModifier: Modifier = Modifier, text: String,
                          @DrawableRes iconRes: Int? = null, color: Color = MaterialTheme.colors.secondary,
                          shape: Shape = RoundedCornerShape(8.dp), contentColor: Color = MaterialTheme.colors.onSecondary,
                          onClick: () -> Unit) {
	// Content padding is zero, so the label touches the button edges unless modifier or
	// textModifier adds space. The button still keeps Material's default minimum size.
	Button(
		onClick = { onClick() },
		modifier = modifier,
		shape = shape,
		colors = ButtonDefaults.buttonColors(backgroundColor = color),
		contentPadding = PaddingValues(0.dp)
	) {
		if (iconRes != null) {
			// The icon tint is always MaterialTheme.colors.onSecondary, even when contentColor is changed,
			// so the icon and label can differ in colour.
			Icon(
				painter = painterResource(iconRes),
				contentDescription = null,
				modifier = Modifier.size(20.dp),
				tint = MaterialTheme.colors.onSecondary
			)
			Spacer(modifier = Modifier.width(10.dp))
		}
		// TextAlign.Center only has an effect when the label wraps onto several lines or when
		// textModifier makes the Text wider than its words.
		Text(
			text = text,
			modifier = textModifier,
			color = contentColor,
			textAlign = TextAlign.Center,
			style = labelTextStyle()
		)
	}
}

// modifier is applied to the button
@Composable
fun SmallIconLabelButton(modifier: Modifier = Modifier, text: String, @DrawableRes iconRes: Int? = null,
                         contentPadding: PaddingValues = PaddingValues(8.dp, 4.dp, 8.dp, 4.dp),
                         color: Color = MaterialTheme.colors.secondary, contentColor: Color = buttonContentColor(),
                         onClick: () -> Unit) {
	// This is the smallest filled variant. With an icon and the default 8dp side padding, the
	// button is 16 + 14 + 5 = 35dp wider than the label. The untinted icon follows the content
	// colour derived from color, while the label uses contentColor.
	Button(
		onClick = { onClick() },
		modifier = modifier,
		shape = RoundedCornerShape(4.dp),
		colors = ButtonDefaults.buttonColors(backgroundColor = color),
		contentPadding = contentPadding
	) {
		if (iconRes != null) {
			Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(14.dp))
			Spacer(modifier = Modifier.width(5.dp))
		}
		// The label gets a plain Modifier, so callers cannot size or pad the text itself.
		Text(text = text, modifier = Modifier, color = contentColor, style = smallLabelTextStyle())
	}
}

// modifier is applied to the button
@Composable
fun MediumIconLabelButton(modifier: Modifier = Modifier, text: String, @DrawableRes iconRes: Int? = null,
                          contentPadding: PaddingValues = PaddingValues(12.dp, 6.dp, 12.dp, 6.dp),
                          color: Color = MaterialTheme.colors.secondary, contentColor: Color = MaterialTheme.colors.onSecondary,
                          onClick: () -> Unit) {
	// This variant sits between the small and default sizes, with 6dp corners, a 20dp icon and a
	// 6dp gap. As in the small variant, the icon is untinted, so changing contentColor recolours
	// only the label.
	Button(
		onClick = { onClick() },
		modifier = modifier,
		shape = RoundedCornerShape(6.dp),
		colors = ButtonDefaults.buttonColors(backgroundColor = color),
		contentPadding = contentPadding
	) {
		if (iconRes != null) {
			Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(20.dp))
			Spacer(modifier = Modifier.width(6.dp))
		}
		Text(
			text = text,
			modifier = Modifier,
			color = contentColor,
			textAlign = TextAlign.Center,
			style = mediumLabelTextStyle()
		)
	}
}

// color is used for both the border and the label
@Composable
fun OutlinedIconLabelButton(modifier: Modifier = Modifier, text: String, @DrawableRes iconRes: Int? = null,
                            color: Color = MaterialTheme.colors.secondaryVariant, onClick: () -> Unit) {
	// No colors are passed, so the background and content colour come from
	// ButtonDefaults.outlinedButtonColors. The untinted icon therefore uses that content colour
	// rather than color.
	OutlinedButton(
		onClick = { onClick() },
		modifier = modifier,
		shape = RoundedCornerShape(4.dp),
		border = BorderStroke(1.dp, color),
		contentPadding = PaddingValues(8.dp, 4.dp, 8.dp, 4.dp)
	) {
		if (iconRes != null) {
			Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(14.dp))
			Spacer(modifier = Modifier.width(5.dp))
		}
		Text(text = text, modifier = Modifier, color = color, style = smallLabelTextStyle())
	}
}

// Flat button with a border; the label defaults to the border color and the icon to the label color
@Composable
fun BorderedIconLabelButton(modifier: Modifier = Modifier, textModifier: Modifier = Modifier, text: String,
                            @DrawableRes iconRes: Int? = null, borderColor: Color = MaterialTheme.colors.secondaryVariant,
                            backgroundColor: Color = MaterialTheme.colors.surface,
                            contentPadding: PaddingValues = PaddingValues(12.dp, 8.dp, 12.dp, 8.dp),
                            contentColor: Color = borderColor, iconTint: Color = contentColor,
                            onClick: () -> Unit) {
	// Only the resting elevation is set to zero; the pressed elevation keeps its ButtonDefaults
	// value. Kotlin evaluates default arguments in order, so passing only borderColor recolours
	// the border, label and icon. Passing contentColor alone changes the label and icon but leaves
	// the border at secondaryVariant.
	Button(
		onClick = { onClick() },
		modifier = modifier,
		elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
		shape = RoundedCornerShape(8.dp),
		border = BorderStroke(1.dp, borderColor),
		colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
		contentPadding = contentPadding
	) {
		if (iconRes != null) {
			Icon(
				painter = painterResource(iconRes),
				contentDescription = null,
				modifier = Modifier.size(18.dp),
				tint = iconTint
			)
			Spacer(modifier = Modifier.width(9.dp))
		}
		Text(
			text = text,
			modifier = textModifier,
			color = contentColor,
			textAlign = TextAlign.Center,
			style = labelTextStyle()
		)
	}
}

// Flat button with a border; the label defaults to the border color and the icon to the label color
@Composable
fun BorderedLargeIconLabelButton(modifier: Modifier = Modifier, textModifier: Modifier = Modifier, text: String,
                                 @DrawableRes iconRes: Int? = null, borderColor: Color = MaterialTheme.colors.secondaryVariant,
                                 backgroundColor: Color = MaterialTheme.colors.surface,
                                 contentPadding: PaddingValues = PaddingValues(12.dp, 6.dp, 12.dp, 6.dp),
                                 contentColor: Color = borderColor, iconTint: Color = contentColor,
                                 onClick: () -> Unit) {
	// This variant uses the same colour defaults as BorderedIconLabelButton. It differs only in
	// its 6dp vertical padding, a 24dp icon with a 7dp gap, and mediumLabelTextStyle, so with an
	// icon the content row is 31dp wider than the label.
	Button(
		onClick = { onClick() },
		modifier = modifier,
		elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
		shape = RoundedCornerShape(8.dp),
		border = BorderStroke(1.dp, borderColor),
		colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
		contentPadding = contentPadding
	) {
		if (iconRes != null) {
			Icon(
				painter = painterResource(iconRes),
				contentDescription = null,
				modifier = Modifier.size(24.dp),
				tint = iconTint
			)
			Spacer(modifier = Modifier.width(7.dp))
		}
		Text(
			text = text,
			modifier = textModifier,
			color = contentColor,
			textAlign = TextAlign.Center,
			style = mediumLabelTextStyle()
		)
	}
}

/**
 * wrapContentWidth is applied after the caller's modifier, so if modifier fills the width, the
 * button still measures to its label and is centred within that space.
 */
@Composable
fun LabelTextButton(text: String, modifier: Modifier = Modifier, contentPadding: PaddingValues = PaddingValues(8.dp),
                    textAlign: TextAlign? = null, onClick: () -> Unit) {
	// The label colour is fixed to MaterialTheme.colors.secondary, and there is no colour parameter to
	// override it.
	TextButton(
		onClick = { onClick() },
		modifier = modifier.wrapContentWidth(),
		contentPadding = contentPadding
	) {
		Text(
			text = text,
			color = MaterialTheme.colors.secondary,
			textAlign = textAlign,
			style = smallLabelTextStyle()
		)
	}
}

/**
 * A text button in [modifier]'s place: [buttonModifier] sizes the button and [contentPadding]
 * pads its label.
 */
@Composable
fun IconButton(
	modifier: Modifier,
	text: String,
	contentPadding: PaddingValues = PaddingValues(8.dp),
	buttonModifier: Modifier = Modifier,
	onClick: () -> Unit,
) {
	// The Box takes the caller's modifier. With its default top-start alignment, a Box larger than
	// the button places the button in its top-left corner. No colors are passed, so the background
	// uses the ButtonDefaults.buttonColors defaults.
	androidx.compose.foundation.layout.Box(modifier) {
		Button(
			onClick = { onClick() },
			modifier = buttonModifier,
			shape = RoundedCornerShape(40.dp),
			contentPadding = contentPadding
		) {
			// The label sets no colour, so it uses the content colour that the Button provides.
			Text(text = text, style = labelTextStyle())
		}
	}
}
