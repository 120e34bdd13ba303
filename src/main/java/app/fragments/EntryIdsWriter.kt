/*
 * Writes each TasklistGroupFragment.CompleteTask in a nullable list as an object through its
 * marshaller, in list order.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

internal object EntryIdsWriter : (List<TasklistGroupFragment.CompleteTask>?, ResponseWriter.ListItemWriter) -> Unit {
  public override fun invoke(
    `value`: List<TasklistGroupFragment.CompleteTask>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // With null input the loop is skipped, so nothing is written.
    `value`?.forEach { it ->
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
