package unnamed

import app.fragments.LoanDocFolderFragment

/**
 * Reads the folder fragment with the fragment's own parser.
 */
object LoanDocFragmentReader : (h6.o_2) -> LoanDocFolderFragment {
    override fun invoke(reader: h6.o_2): LoanDocFolderFragment {
        return LoanDocFolderFragment.parser.map(reader)
    }
}
