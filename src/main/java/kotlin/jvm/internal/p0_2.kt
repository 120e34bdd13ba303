package kotlin.jvm.internal

abstract class p0_2 : yi.q_2 {
    companion object {
        // Renders a type parameter's name, prefixed by its variance.
        fun a(typeParameter: yi.q_2): String =
            buildString {
                when (typeParameter.m()) {
                    yi.s_2.IN -> append("in ")
                    yi.s_2.OUT -> append("out ")
                    else -> {}
                }
                append(typeParameter.name)
            }
    }
}
