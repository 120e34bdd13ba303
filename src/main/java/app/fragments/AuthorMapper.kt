package app.fragments

import h6.o_2

/**
 * Builds an ActionOption; ProfileMapper, AvatarMapper and OwnerMapper do the same.
 */
internal object AuthorMapper : (o_2) -> ActionOption {
  public override fun invoke(reader: o_2): ActionOption =
      ActionOption.map(reader)
}
