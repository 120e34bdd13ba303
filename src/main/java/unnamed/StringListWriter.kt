package unnamed

import h6.p_2

object StringListWriter : (List<String>?, p_2.b_2) -> Unit {
    override fun invoke(list : List<String>?, listItemWriter : p_2.b_2) {
        // A null list writes nothing; each string is written in list order.
        list?.forEach { value -> listItemWriter.b(value) }
    }
}
