/*
 * Lists the pricing sources, each with the text shown for it.
 */
package app.product

enum class Lender constructor(val text: String) {
    MORTECH("Mortech"),
    OPTIMAL_BLUE("Optimal Blue"),
    SUPREME("Program Finder")
}
