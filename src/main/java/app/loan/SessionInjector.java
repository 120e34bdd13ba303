/*
 * Static setters that each write one dependency straight into a field of a LoanDocumentViewModel,
 * with no checks, so a null argument is stored as it is. The method names do not match the fields
 * they set: for example, setSessionStore sets assignmentProvider and setSessionListener sets
 * toaster, so match them by parameter type. The calls are independent and may come in any order,
 * and calling one twice keeps the last value.
 */
package app.loan;

import app.loans.AssignmentRepository;

import app.contacts.ContactRepository;

import app.forms.FormRequestRepository;

import app.loans.LoanRepository;

import app.loans.LetterRepository;

import app.auth.SessionStorage;

import app.menu.AppMessenger;

public final class SessionInjector {
  public static void setSessionStore(LoanDocumentViewModel target,
      AssignmentRepository assignmentProvider) {
    target.assignmentProvider = assignmentProvider;
  }

  public static void setSessionRouter(LoanDocumentViewModel target,
      ContactRepository contactsRepository) {
    target.contactsRepository = contactsRepository;
  }

  public static void setSessionState(LoanDocumentViewModel target,
      FormRequestRepository loanFormStore) {
    target.loanFormStore = loanFormStore;
  }

  public static void setSessionRepository(LoanDocumentViewModel target,
      LoanRepository loanRequestUtils) {
    target.loanRequestUtils = loanRequestUtils;
  }

  public static void setSessionSession(LoanDocumentViewModel target,
      LetterRepository documentService) {
    target.documentService = documentService;
  }

  public static void setSessionFilter(LoanDocumentViewModel target,
      SessionStorage sessionStorage) {
    target.sessionStorage = sessionStorage;
  }

  public static void setSessionListener(LoanDocumentViewModel target, AppMessenger toaster) {
    target.toaster = toaster;
  }
}
