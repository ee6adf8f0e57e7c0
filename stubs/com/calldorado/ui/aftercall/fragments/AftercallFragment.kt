// Stand-in for the Calldorado SDK's after-call fragment.
package com.calldorado.ui.aftercall.fragments

class AftercallFragment {
    companion object {
        @JvmStatic
        fun p(fragment: AftercallFragment) {
        }

        @JvmStatic
        fun o(onPosition: kotlin.jvm.functions.Function1<Int, Unit>, position: Int) {
            onPosition.invoke(position)
        }
    }
}
