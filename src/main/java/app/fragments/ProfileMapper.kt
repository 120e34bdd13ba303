package app.fragments

import h6.o_2

/**
 * Same mapping as AuthorMapper, kept as a separate field reader.
 */
internal object ProfileMapper : (o_2) -> ActionOption {
  public override fun invoke(reader: o_2): ActionOption = ActionOption.map(reader)
}
