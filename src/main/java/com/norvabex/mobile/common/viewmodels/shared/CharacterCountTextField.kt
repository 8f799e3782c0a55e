/*
 * Wraps a TextField so its text is held to a character limit, and derives two StateFlows from the
 * same textFlow: a "length / limit" count string and a DEFAULT or ERROR limit state. Each edit
 * passes through the TextField's transformText hook into applyCharacterLimit, which may cut the
 * text and write it back to textFlow before the caller's transformText runs. The two derived flows
 * are custom Flow classes whose collectors map every string that textFlow emits. They are turned
 * into StateFlows with stateInLazily in the given coroutineScope.
 */
package com.norvabex.mobile.common.viewmodels.shared

import buttons.ButtonModel
import components.TextField
import flow.extensions.stateInLazily
import icons.IconModel
import keyboard.AutoCapitalization
import keyboard.ContentType
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CharacterCountTextField(
    coroutineScope: CoroutineScope,
    textFlow: MutableStateFlow<String>,
    placeholder: StateFlow<String>,
    keyboardType: StateFlow<KeyboardType> = MutableStateFlow(KeyboardType.Text),
    keyboardReturnKeyType: StateFlow<ImeAction> = MutableStateFlow(ImeAction.Done),
    contentType: StateFlow<ContentType> = MutableStateFlow(ContentType.NotSet),
    autoCorrect: StateFlow<Boolean> = MutableStateFlow(true),
    autoCapitalization: StateFlow<AutoCapitalization> = MutableStateFlow(AutoCapitalization.Sentences),
    onReturnKeyTap: () -> Unit = {},
    formatText: (String) -> String = { it },
    unformatText: (String) -> String = { it },
    transformText: (String) -> String = { it },
    characterLimit: Int = 150,
    trailingButton: StateFlow<ButtonModel<IconModel>?>,
    preventOverflow: Boolean = true,
) {
    // Nested collector classes read this through countTextField. It is set before countText and
    // limitState are built, so it already holds the limit when they first collect.
    private val characterLimit = characterLimit
    val trailingButton = trailingButton

    // The caller's transformText is not handed over directly; it is wrapped so the limit is
    // applied first.
    val textField: TextField = TextField(
        textFlow = textFlow,
        placeholder = placeholder,
        keyboardType = keyboardType,
        keyboardReturnKeyType = keyboardReturnKeyType,
        contentType = contentType,
        autoCorrect = autoCorrect,
        autoCapitalization = autoCapitalization,
        onReturnKeyTap = onReturnKeyTap,
        formatText = formatText,
        unformatText = unformatText,
        transformText = { text ->
            applyCharacterLimit(
                text = text,
                preventOverflow = preventOverflow,
                textFlow = textFlow,
                transformText = transformText,
            )
        },
    )

    enum class LimitState {
        DEFAULT,
        ERROR,
    }

    // Passes this while construction is still running, which works because the collector reads
    // only characterLimit, and that is already set. With the default limit, the initial value is
    // "0 / 150".
    val countText: StateFlow<String> = CharacterCountFlow(source = textFlow, countTextField = this)
        .stateInLazily(coroutineScope, "0 / $characterLimit")
    // With preventOverflow false, a 151-character text against a limit of 150 gives ERROR. With
    // truncation on, text that passes through the transform is cut to 150 and shows DEFAULT.
    val limitState: StateFlow<LimitState> =
        LimitStateFlow(source = textFlow, countTextField = this).stateInLazily(coroutineScope, LimitState.DEFAULT)

    // Cuts the text to the limit and writes the shortened text back when overflow is prevented.
    private fun applyCharacterLimit(
        text: String,
        preventOverflow: Boolean,
        textFlow: MutableStateFlow<String>,
        transformText: (String) -> String,
    ): String {
        // Length is String.length, counted in UTF-16 units. Only the text before transformText is
        // limited, so the transform's output is not checked against the limit.
        var currentText = text
        if (currentText.length > characterLimit) {
            if (preventOverflow) {
                // For example, a 160-character paste with a limit of 150 keeps characters 0 to
                // 149. Writing that back to textFlow also updates countText and limitState.
                currentText = currentText.substring(0, characterLimit)
                textFlow.value = currentText
            }
        }
        return transformText(currentText)
    }

    // Each collect starts a new collection of source, so every collector gets its own mapping.
    class CharacterCountFlow(
        private val source: Flow<String>,
        private val countTextField: CharacterCountTextField,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(
                CountMappingCollector(
                    collector,
                    countTextField = countTextField,
                )
            )
        }

        class CountMappingCollector(
            private val collector: FlowCollector<String>,
            private val countTextField: CharacterCountTextField,
        ) : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // For example, "hello" with a limit of 150 emits "5 / 150".
                collector.emit("${value.length} / ${countTextField.characterLimit}")
            }
        }
    }

    class LimitStateFlow(
        private val source: Flow<String>,
        private val countTextField: CharacterCountTextField,
    ) : Flow<LimitState> {
        override suspend fun collect(collector: FlowCollector<LimitState>) {
            source.collect(
                LimitMappingCollector(
                    collector,
                    countTextField = countTextField,
                )
            )
        }

        class LimitMappingCollector(
            private val collector: FlowCollector<LimitState>,
            private val countTextField: CharacterCountTextField,
        ) : FlowCollector<String> {
            override suspend fun emit(value: String) {
                val text = value
                collector.emit(
                    if (text.length > countTextField.characterLimit) {
                        LimitState.ERROR
                    } else {
                        LimitState.DEFAULT
                    }
                )
            }
        }
    }
}
