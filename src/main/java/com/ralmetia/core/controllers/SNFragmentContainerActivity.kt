/*
 * Activity base that inflates a container layout and places fragments into its add_fragment_here
 * frame. On a fresh start it commits the fragment from createFragment without back stack or
 * animation, so back leaves the activity. Later commits are stacked by default with
 * getAnimations().
 */
package com.ralmetia.core.controllers

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentTransaction
import com.ralmetia.loans.client.app.R
import app.di.AppInjector

/**
 *
 *
 * Activity that exists solely to hold Fragment(s).<P></P>
 *
 */
abstract class SNFragmentContainerActivity: SNAppCompatActivity() {

    open val layoutId = R.layout.fragment_container

    open fun getAnimations(): AnimationType = defaultAnimations

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this@SNFragmentContainerActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(layoutId)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        // Create the fragment
        if(savedInstanceState == null) {
            // After recreation the fragment manager restores the fragment itself, so committing
            // here again would add a duplicate.
            commitFragment(createFragment(), false)
        }
    }

    abstract fun createFragment(): SNFragment

    fun commitFragment(fragment: SNFragment, addToBackStack: Boolean = true, replace: Boolean = true): FragmentTransaction {
        val fragmentManager = supportFragmentManager

        val transaction = fragmentManager.beginTransaction()

        // Custom animations are set only for back-stack entries, so a non-stacked commit switches
        // without animation.
        if (addToBackStack) {
            val animations = getAnimations()
            transaction.setCustomAnimations(animations.enter, animations.exit, animations.popEnter, animations.popExit)
                .addToBackStack(null)
        }

        if(replace) {
            // Any layoutId override must contain add_fragment_here, or the !! throws.
            transaction.replace(findViewById<FrameLayout>(R.id.add_fragment_here)!!.id, fragment)
        } else {
            transaction.add(findViewById<FrameLayout>(R.id.add_fragment_here)!!.id, fragment)
        }

        // commit is asynchronous, and the returned transaction cannot be committed again.
        transaction.commit()
        return transaction
    }

    /**
     * A value of 0 means no animation for that slot.
     */
    data class AnimationType(val enter: Int = 0, val exit: Int = 0, val popEnter: Int = 0, val popExit: Int = 0)

    companion object {
        val defaultAnimations = AnimationType(R.anim.enter, R.anim.exit, R.anim.back_enter, R.anim.back_exit)
        fun getFadeAnimations(): AnimationType {
            return fadeAnimations
        }

        private val fadeAnimations = AnimationType(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout)

        private val noAnimations = AnimationType()
    }
}
