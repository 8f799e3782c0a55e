// Stand-in for the maker's declarative view-model library (not served by any registry): the
// composables that draw component view models, written from the app's callers.
package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType

@Composable
fun VMDText(
    viewModel: VMDTextViewModel,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current
) {
    val text by viewModel.observeAsState()
    if (text.isHidden) return
    Text(text.text, modifier, color = color, textAlign = textAlign, maxLines = maxLines, style = style)
}

@Composable
fun VMDImage(
    viewModel: VMDImageViewModel,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null
) {
    val image by viewModel.observeAsState()
    if (image.isHidden) return
    VMDImage(image.image, modifier, contentScale, colorFilter)
}

@Composable
fun VMDImage(
    descriptor: VMDImageDescriptor,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null
) {
    when (descriptor) {
        is VMDImageDescriptor.Local ->
            Image(painterResource(descriptor.imageResource), null, modifier, contentScale = contentScale, colorFilter = colorFilter)
        is VMDImageDescriptor.Remote -> AsyncImage(
            model = descriptor.url,
            contentDescription = null,
            modifier = modifier,
            placeholder = painterResource(descriptor.placeholderImageResource),
            contentScale = contentScale,
            colorFilter = colorFilter
        )
    }
}

/** The content is drawn in a box that runs the button's action when tapped while enabled. */
@Composable
fun <C : VMDContent> VMDButton(
    viewModel: VMDButtonViewModel<C>,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.Center,
    content: @Composable BoxScope.(C) -> Unit
) {
    val button by viewModel.observeAsState()
    if (button.isHidden) return
    Box(modifier.clickable(enabled = button.isEnabled, onClick = button.actionBlock), contentAlignment = contentAlignment) {
        content(button.content)
    }
}

@Composable
fun VMDTextField(
    modifier: Modifier = Modifier,
    viewModel: VMDTextFieldViewModel,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholderTextStyle: TextStyle = textStyle,
    label: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardActions: KeyboardActions? = null,
    isError: Boolean = false,
    singleLine: Boolean = true,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors()
) {
    val field by viewModel.observeAsState()
    if (field.isHidden) return
    TextField(
        value = field.text,
        onValueChange = field::onValueChange,
        modifier = modifier,
        enabled = field.isEnabled,
        textStyle = textStyle,
        label = label,
        placeholder = { Text(field.placeholder, style = placeholderTextStyle) },
        trailingIcon = trailingIcon,
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = field.keyboardType.compose(), imeAction = field.keyboardReturnKeyType.compose()),
        keyboardActions = keyboardActions ?: KeyboardActions(onAny = { field.onReturnKeyTap() }),
        singleLine = singleLine,
        colors = colors
    )
}

private fun VMDKeyboardType.compose() = when (this) {
    VMDKeyboardType.Default -> KeyboardType.Text
    VMDKeyboardType.Ascii -> KeyboardType.Ascii
    VMDKeyboardType.Number -> KeyboardType.Number
    VMDKeyboardType.Phone -> KeyboardType.Phone
    VMDKeyboardType.Email -> KeyboardType.Email
    VMDKeyboardType.Uri -> KeyboardType.Uri
}

private fun VMDKeyboardReturnKeyType.compose() = when (this) {
    VMDKeyboardReturnKeyType.Default -> ImeAction.Default
    VMDKeyboardReturnKeyType.Done -> ImeAction.Done
    VMDKeyboardReturnKeyType.Go -> ImeAction.Go
    VMDKeyboardReturnKeyType.Next -> ImeAction.Next
    VMDKeyboardReturnKeyType.Search -> ImeAction.Search
    VMDKeyboardReturnKeyType.Send -> ImeAction.Send
}
