/*
 * Shows the education menu: it inflates the layout, wires the home button to HomeActivity, and
 * fills a button list with links to the articles, news and glossary screens. Profile data arrives
 * through a subscription to ProfileRepository. bindProfile then uses it to set the disclaimer and
 * compliance footer and to choose between bottom-navigation mode and back-button mode. The
 * subscription is registered with addDisposable.
 */
package com.ralmetia.learn.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.contacts3.LoProfile
import app.contacts4.ProfileRepository
import app.di.AppInjector
import app.json2.addLinkButtons
import app.json2.hide
import app.json2.initComplianceFooter
import app.json2.initSideNav
import app.json2.setBottomNavState
import app.json2.show
import app.loans.RedirectingImageLoader
import app.ui.binding2.EducationBinding
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.rss.controllers.ArticlesActivity
import com.ralmetia.rss.controllers.NewsActivity
import javax.inject.Inject
import menu.MenuEntry

class EducationActivity : SNAppCompatActivity() {

  @Inject lateinit var picassoUtils: RedirectingImageLoader
  @Inject lateinit var profileProvider: ProfileRepository

  override fun onSessionReady(appComponent: AppInjector) {
    appComponent.inject(this)
  }

  private lateinit var binding: EducationBinding

  private fun openHome(java: EducationActivity, view: View) {
    java.startActivity(Intent(java, HomeActivity::class.java));
  }

  /**
   * Runs once per profile emitted by the subscription in onCreate, so binding must already be
   * inflated when it first fires.
   */
  private fun bindProfile(java: EducationActivity, profile: LoProfile) = binding.run {
    educationDisclaimer.text = profile.educationDisclaimer
    java.initComplianceFooter(profile, java.picassoUtils, java.logUtils)

    // Example: a logged-in user without "chatEnabled" gets the bottom bar with the RSS tab marked
    // active plus the side nav, while a logged-out user falls to the else branch whatever their
    // permissions.
    if (java.userPermissions.isLoggedIn() && !java.userPermissions.hasPermission("chatEnabled")) {
      java.setBottomNavState(R.id.rssBtn, R.id.rssBtnTxt)
      java.createMenuBuilder()
          .setTitleRes(R.string.education)
          .bindToolbar()
      java.initSideNav(profile)
    } else {
      // Without the bottom navigation, show the back button instead of the side menu
      java.createMenuBuilder()
          .setGoBackToFinish()
          .setTitleRes(R.string.education)
          .bindToolbar()
      topToolbar.goBackButton.show()
      java.findViewById<View>(R.id.sideMenuButton).hide()
      java.findViewById<View>(R.id.notification_count_badge).hide()
      bottomBar.root.hide()
    }
  }

  /**
   * The entries come out in a fixed order (articles, news, glossary), and that is the order
   * addLinkButtons receives them in onCreate; each pairs a title and description with an Intent
   * for its screen.
   */
  private fun buildMenuEntries(): List<MenuEntry> {
    val menuEntries: MutableList<MenuEntry> = ArrayList()

    val mbArticles = MenuEntry(this)
    mbArticles.setTitle(getString(R.string.articles_title))
    mbArticles.setDescription(getString(R.string.articles_description))
    mbArticles.setIntent(Intent(this, ArticlesActivity::class.java))
    menuEntries.add(mbArticles)

    val mbNews = MenuEntry(this)
    mbNews.setTitle(getString(R.string.news_title))
    mbNews.setDescription(getString(R.string.news_description))
    mbNews.setIntent(Intent(this, NewsActivity::class.java))
    menuEntries.add(mbNews)

    val mbGlossary = MenuEntry(this)
    mbGlossary.setTitle(getString(R.string.glossary))
    mbGlossary.setDescription(getString(R.string.glossary_description))
    mbGlossary.setIntent(Intent(this, GlossaryActivity::class.java))
    menuEntries.add(mbGlossary)

    return menuEntries
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Applies the fade-in/fade-out transition for this screen's entry; onResume repeats it when
    // the screen is returned to.
    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    binding = EducationBinding.inflate(layoutInflater).also { setContentView(it.root) }

    binding.bottomBar.homeBtn.setOnClickListener { v: View -> openHome(this, v) }

    // bindProfile may run after onCreate returns, once the profile is emitted; registering the
    // subscription through addDisposable ties it to the activity's disposal handling.
    val s = profileProvider.getCurrentProfile(false)
        .subscribe { profile -> bindProfile(this, profile) }
    addDisposable(s)

    binding.educationButtonList.addLinkButtons(buildMenuEntries())

    logUtils.logEvent("LEARN_education_menu")
  }

  override fun onResume() {
    super.onResume()
    overridePendingTransition(R.anim.fadein, R.anim.fadeout)
  }
}
