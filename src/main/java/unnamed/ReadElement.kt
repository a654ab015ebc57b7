package unnamed

// Reads one element, choosing the reader from the next token kind; arrays recurse through [scope].
suspend fun AlertDialogBuilder.readElement(scope: ArrayScope): JsonElement =
    when (lexer.peekKind()) {
        // Kinds 1 and 0 both read a literal, passing true and false respectively.
        1.toByte() -> readLiteral(true)
        0.toByte() -> readLiteral(false)
        6.toByte() -> readArray(scope)
        8.toByte() -> readNull()
        else -> lexer.fail("Can't begin reading element, unexpected token")
    }
