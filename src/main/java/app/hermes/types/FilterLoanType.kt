package app.hermes.types

import f6.j_2
import f6.k_2
import h6.f_2
import h6.g_2

/**
 * Each field defaults to j_2.c.a(), so a filter built with no arguments writes no fields at all;
 * only fields given a value are candidates for output.
 */
data class FilterLoanType(
  val rate_locked: j_2<Boolean?> = j_2.c.a(),
  val completed_milestone: j_2<String?> = j_2.c.a(),
  val completed_milestones: j_2<List<String?>?> = j_2.c.a(),
  val regions: j_2<List<String?>?> = j_2.c.a(),
  val branches: j_2<List<String?>?> = j_2.c.a(),
  val active: j_2<Boolean?> = j_2.c.a(),
  val display: j_2<Boolean?> = j_2.c.a(),
  val is_connected: j_2<Boolean?> = j_2.c.a(),
  val has_voa_reports_to_approve: j_2<Boolean?> = j_2.c.a(),
  val has_loan_docs: j_2<Boolean?> = j_2.c.a(),
  val has_prequal_letter_sent: j_2<Boolean?> = j_2.c.a(),
  val has_pre_approval_letter_sent: j_2<Boolean?> = j_2.c.a(),
  val has_appraisals: j_2<Boolean?> = j_2.c.a(),
  val has_completed_appraisals: j_2<Boolean?> = j_2.c.a(),
  val has_credit_reports: j_2<Boolean?> = j_2.c.a(),
  val loan_folders: j_2<List<String?>?> = j_2.c.a(),
  val loan_type: j_2<List<String?>?> = j_2.c.a(),
  val loan_purpose: j_2<List<String?>?> = j_2.c.a(),
  val loan_property_state: j_2<List<String?>?> = j_2.c.a(),
  val effective_closing_date: j_2<List<String?>?> = j_2.c.a(),
) :
    k_2 {
  // Only inputs that were explicitly defined are written.
  override fun a(): f_2 = object : f_2 {
    override fun a(writer: g_2) {
      // The b flag, not the nullness of a, decides whether the key is written; a defined field
      // whose a is null is still written, so null and absent stay distinct.
      if (rate_locked.b) {
        writer.h("rate_locked", rate_locked.a)
      }
      if (completed_milestone.b) {
        // A single milestone is sent as an ID scalar, not a plain string, matching the ID items of
        // completed_milestones.
        writer.f("completed_milestone", CustomScalar.ID, completed_milestone.a)
      }
      if (completed_milestones.b) {
        // If the list is null, let yields null and c receives null, so an explicitly null list is
        // still written under its key rather than skipped.
        writer.c("completed_milestones", completed_milestones.a?.let {
          object : g_2.c_2 {
            override fun a(listItemWriter: g_2.b_2) {
              // Null entries inside the list are passed through item by item, so the list keeps
              // its length and order.
              it.forEach { listItemWriter.a(CustomScalar.ID, it) }
            }
          }
        })
      }
      if (regions.b) {
        writer.c("regions", regions.a?.let {
          object : g_2.c_2 {
            override fun a(listItemWriter: g_2.b_2) {
              it.forEach { listItemWriter.a(CustomScalar.ID, it) }
            }
          }
        })
      }
      if (branches.b) {
        writer.c("branches", branches.a?.let {
          object : g_2.c_2 {
            override fun a(listItemWriter: g_2.b_2) {
              it.forEach { listItemWriter.a(CustomScalar.ID, it) }
            }
          }
        })
      }
      if (active.b) {
        writer.h("active", active.a)
      }
      if (display.b) {
        writer.h("display", display.a)
      }
      if (is_connected.b) {
        writer.h("is_connected", is_connected.a)
      }
      if (has_voa_reports_to_approve.b) {
        writer.h("has_voa_reports_to_approve", has_voa_reports_to_approve.a)
      }
      if (has_loan_docs.b) {
        writer.h("has_loan_docs", has_loan_docs.a)
      }
      if (has_prequal_letter_sent.b) {
        writer.h("has_prequal_letter_sent", has_prequal_letter_sent.a)
      }
      if (has_pre_approval_letter_sent.b) {
        writer.h("has_pre_approval_letter_sent", has_pre_approval_letter_sent.a)
      }
      if (has_appraisals.b) {
        writer.h("has_appraisals", has_appraisals.a)
      }
      if (has_completed_appraisals.b) {
        writer.h("has_completed_appraisals", has_completed_appraisals.a)
      }
      if (has_credit_reports.b) {
        writer.h("has_credit_reports", has_credit_reports.a)
      }
      if (loan_folders.b) {
        // These lists go through b as plain strings, unlike the ID-typed region, branch and
        // milestone lists above.
        writer.c("loan_folders", loan_folders.a?.let { object : g_2.c_2 {
          override fun a(listItemWriter: g_2.b_2) {
            it.forEach { listItemWriter.b(it) }
          }
        }
        })
      }
      if (loan_type.b) {
        writer.c("loan_type", loan_type.a?.let { object : g_2.c_2 {
          override fun a(listItemWriter: g_2.b_2) {
            it.forEach { listItemWriter.b(it) }
          }
        }
        })
      }
      if (loan_purpose.b) {
        writer.c("loan_purpose", loan_purpose.a?.let { object : g_2.c_2 {
          override fun a(listItemWriter: g_2.b_2) {
            it.forEach { listItemWriter.b(it) }
          }
        }
        })
      }
      if (loan_property_state.b) {
        writer.c("loan_property_state", loan_property_state.a?.let { object : g_2.c_2 {
          override fun a(listItemWriter: g_2.b_2) {
            it.forEach { listItemWriter.b(it) }
          }
        }
        })
      }
      // Dates are sent as a list of strings with no date scalar, so their format is whatever the
      // caller supplies.
      if (effective_closing_date.b) {
        writer.c("effective_closing_date", effective_closing_date.a?.let { object : g_2.c_2 {
          override fun a(listItemWriter: g_2.b_2) {
            it.forEach { listItemWriter.b(it) }
          }
        }
        })
      }
    }
  }
}
