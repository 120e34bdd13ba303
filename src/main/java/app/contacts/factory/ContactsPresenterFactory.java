/*
 * Builds CreditOrderController objects from five dependencies, each held in an a_2 of the matching
 * type. The constructor and the static create only store those five holders, and nothing is built
 * until get is called. get calls get on every holder and passes the results to newInstance, so
 * each call builds a new controller from whatever the holders return at that moment. newInstance
 * can also be called on its own with ready-made values, skipping the holders.
 */
package app.contacts.factory;

import com.ralmetia.GlobalApplication;

import di.a_2;

import app.api.ServiceManager;

import app.stats.AnalyticsTracker;

import app.loans3.LoanRepository2;

import app.loans.LetterRepository;

public final class ContactsPresenterFactory implements a_2<CreditOrderController> {
  private final a_2<ServiceManager> contactRepositoryProvider;

  private final a_2<AnalyticsTracker> sessionProvider;

  private final a_2<LoanRepository2> settingsProvider;

  private final a_2<LetterRepository> cacheProvider;

  private final a_2<GlobalApplication> applicationProvider;

  public ContactsPresenterFactory(a_2<ServiceManager> contactRepositoryProvider, a_2<AnalyticsTracker> sessionProvider, a_2<LoanRepository2> settingsProvider, a_2<LetterRepository> cacheProvider, a_2<GlobalApplication> applicationProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.applicationProvider = applicationProvider;
  }

  public static ContactsPresenterFactory create(a_2<ServiceManager> contactRepositoryProvider, a_2<AnalyticsTracker> sessionProvider, a_2<LoanRepository2> settingsProvider, a_2<LetterRepository> cacheProvider, a_2<GlobalApplication> applicationProvider) {
    return new ContactsPresenterFactory(contactRepositoryProvider, sessionProvider, settingsProvider, cacheProvider, applicationProvider);
  }

  public static CreditOrderController newInstance(ServiceManager contactRepository, AnalyticsTracker session, LoanRepository2 settings, LetterRepository cache, GlobalApplication application) {
    return new CreditOrderController(contactRepository, session, settings, cache, application);
  }

  @Override
  public CreditOrderController get() {
    // Values are fetched in constructor order (ServiceManager, AnalyticsTracker, LoanRepository2,
    // LetterRepository, GlobalApplication), which must match newInstance's parameter list.
    return newInstance(contactRepositoryProvider.get(), sessionProvider.get(), settingsProvider.get(), cacheProvider.get(), applicationProvider.get());
  }
}
