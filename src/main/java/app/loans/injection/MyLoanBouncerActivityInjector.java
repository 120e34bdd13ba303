/*
 * Stores the given DashboardRouter in a MyLoanBouncerActivity's myLoanActivityResolver field,
 * overwriting any earlier value.
 */
package app.loans.injection;

import app.loans.DashboardRouter;

import com.ralmetia.loans.client.activities.MyLoanBouncerActivity;

public final class MyLoanBouncerActivityInjector {
  public static void injectMyLoanActivityResolver(MyLoanBouncerActivity instance, DashboardRouter
      myLoanBouncerActivityMyLoanActivityResolver) {
    instance.myLoanActivityResolver = myLoanBouncerActivityMyLoanActivityResolver;
  }
}
