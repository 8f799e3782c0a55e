package components

typealias StatusText = String
