package app.fragments

import h6.p_2

/**
 * Writes each complete task through its own marshaller, in list order.
 */
internal object EntryIdsWriter : (List<TasklistGroupFragment.CompleteTask>?, p_2.b_2) -> Unit {
  public override fun invoke(
    `value`: List<TasklistGroupFragment.CompleteTask>?,
    listItemWriter: p_2.b_2,
  ) {
    // A null list writes nothing; an empty list writes no items.
    `value`?.forEach { it ->
      listItemWriter.c(it.marshaller())
    }
  }
}
