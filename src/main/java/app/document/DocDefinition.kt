/*
 * Holds a mutable name and description pair with data-class equality and copy.
 */
package app.document

data class DocDefinition (
    var name: String,
    var description: String
)
