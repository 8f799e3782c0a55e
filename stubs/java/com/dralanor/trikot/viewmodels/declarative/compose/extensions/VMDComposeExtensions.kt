// Stand-in for the maker's declarative view-model library (not served by any registry): Compose
// observation of view models and image lookup, written from the app's callers.
package com.dralanor.trikot.viewmodels.declarative.compose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlin.reflect.KProperty0

/** The view model itself, handed out again each time one of its properties changes. */
@Composable
fun <VM : VMDViewModel> VM.observeAsState(): State<VM> {
    val state = remember(this) { mutableStateOf(this, neverEqualPolicy()) }
    LaunchedEffect(this) {
        propertyChanges.collect { state.value = this@observeAsState }
    }
    return state
}

/** One property's value, starting from initialValue until the property first changes. */
@Composable
fun <VM : VMDViewModel, V> VM.observeAsState(property: KProperty0<V>, initialValue: V): State<V> {
    val state = remember(this, property.name) { mutableStateOf(initialValue) }
    LaunchedEffect(this, property.name) {
        state.value = property.get()
        propertyChanges.collect { if (it == property.name) state.value = property.get() }
    }
    return state
}

/** The drawable the configured image provider gives, or nothing drawn where it gives none. */
@Composable
fun painterResource(resource: VMDImageResource): Painter {
    val id = TrikotViewModelDeclarative.imageProvider.resourceIdForResource(resource, LocalContext.current)
    return if (id != null) androidx.compose.ui.res.painterResource(id) else ColorPainter(Color.Transparent)
}
