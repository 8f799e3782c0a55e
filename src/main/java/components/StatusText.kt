package components

import app.ui.components.StyledText

// The store status line: its first word (or the whole text for a temporary closure) is styled.
typealias StatusText = StyledText
