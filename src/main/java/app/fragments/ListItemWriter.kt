/*
 * Writes a nullable list of FragmentK1 items as response objects, passed to Apollo as a function
 * value.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ListItemWriter : Function2<List<FragmentK1.Item>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(`object`: List<FragmentK1.Item>?, listItemWriter: ResponseWriter.ListItemWriter) = writeItems(`object`, listItemWriter)

    fun writeItems(`object`: List<FragmentK1.Item>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing; otherwise each item is written in list order through its own
        // marshaller.
        `object`?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
}
