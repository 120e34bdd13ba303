package docs

/** CardModel.Document names the scanned document class (app.document.Document) by this name. */
typealias Document = app.document.Document
