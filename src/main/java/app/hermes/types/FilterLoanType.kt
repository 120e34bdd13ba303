/*
 * Describes a loan filter as a GraphQL input object and serializes it through Apollo's marshaller.
 * Callers set any subset of the twenty Input-wrapped fields, and marshaller() returns an object
 * whose marshal walks the fields in declaration order, writing each defined one to the given
 * InputFieldWriter. Booleans are written as booleans; the milestone, region and branch values are
 * written as the ID custom scalar; the remaining lists are written as plain strings. marshal reads
 * the fields each time it runs and keeps no state of its own.
 */
package app.hermes.types

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Each field defaults to Input.absent(), so a filter built with no arguments writes no fields at all;
 * only fields given a value are candidates for output.
 */
data class FilterLoanType(
  val rate_locked: Input<Boolean?> = Input.absent(),
  val completed_milestone: Input<String?> = Input.absent(),
  val completed_milestones: Input<List<String?>?> = Input.absent(),
  val regions: Input<List<String?>?> = Input.absent(),
  val branches: Input<List<String?>?> = Input.absent(),
  val active: Input<Boolean?> = Input.absent(),
  val display: Input<Boolean?> = Input.absent(),
  val is_connected: Input<Boolean?> = Input.absent(),
  val has_voa_reports_to_approve: Input<Boolean?> = Input.absent(),
  val has_loan_docs: Input<Boolean?> = Input.absent(),
  val has_prequal_letter_sent: Input<Boolean?> = Input.absent(),
  val has_pre_approval_letter_sent: Input<Boolean?> = Input.absent(),
  val has_appraisals: Input<Boolean?> = Input.absent(),
  val has_completed_appraisals: Input<Boolean?> = Input.absent(),
  val has_credit_reports: Input<Boolean?> = Input.absent(),
  val loan_folders: Input<List<String?>?> = Input.absent(),
  val loan_type: Input<List<String?>?> = Input.absent(),
  val loan_purpose: Input<List<String?>?> = Input.absent(),
  val loan_property_state: Input<List<String?>?> = Input.absent(),
  val effective_closing_date: Input<List<String?>?> = Input.absent(),
) :
    InputType {
  // Only inputs that were explicitly defined are written.
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    // Example: with only regions = Input.fromNullable(listOf("a", null)) and active =
    // Input.fromNullable(true) set, this writes "regions" with two ID items ("a", then null), then
    // "active" as true, and skips the other eighteen fields.
    override fun marshal(writer: InputFieldWriter) {
      if (rate_locked.defined) {
        // A defined input that holds null still reaches the writer, with null as the value; only
        // absent inputs are skipped.
        writer.writeBoolean("rate_locked", rate_locked.value)
      }
      if (completed_milestone.defined) {
        // The single milestone is sent as the ID custom scalar, while the list form below is
        // written item by item.
        writer.writeCustom("completed_milestone", CustomScalar.ID, completed_milestone.value)
      }
      if (completed_milestones.defined) {
        // If the defined value is null, writeList receives a null ListWriter instead of an empty
        // list; an empty list yields a ListWriter that writes no items.
        writer.writeList("completed_milestones", completed_milestones.value?.let {
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              // Inside forEach, it is the current item and shadows the list; every item, null ones
              // included, is written as an ID in list order.
              it.forEach { listItemWriter.writeCustom(CustomScalar.ID, it) }
            }
          }
        })
      }
      if (regions.defined) {
        // Follows the same ID-list pattern as completed_milestones.
        writer.writeList("regions", regions.value?.let {
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              it.forEach { listItemWriter.writeCustom(CustomScalar.ID, it) }
            }
          }
        })
      }
      if (branches.defined) {
        // Branches are also written as ID custom scalars, not plain strings.
        writer.writeList("branches", branches.value?.let {
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              it.forEach { listItemWriter.writeCustom(CustomScalar.ID, it) }
            }
          }
        })
      }
      if (active.defined) {
        writer.writeBoolean("active", active.value)
      }
      if (display.defined) {
        writer.writeBoolean("display", display.value)
      }
      if (is_connected.defined) {
        writer.writeBoolean("is_connected", is_connected.value)
      }
      if (has_voa_reports_to_approve.defined) {
        writer.writeBoolean("has_voa_reports_to_approve", has_voa_reports_to_approve.value)
      }
      if (has_loan_docs.defined) {
        writer.writeBoolean("has_loan_docs", has_loan_docs.value)
      }
      if (has_prequal_letter_sent.defined) {
        writer.writeBoolean("has_prequal_letter_sent", has_prequal_letter_sent.value)
      }
      if (has_pre_approval_letter_sent.defined) {
        writer.writeBoolean("has_pre_approval_letter_sent", has_pre_approval_letter_sent.value)
      }
      if (has_appraisals.defined) {
        writer.writeBoolean("has_appraisals", has_appraisals.value)
      }
      if (has_completed_appraisals.defined) {
        writer.writeBoolean("has_completed_appraisals", has_completed_appraisals.value)
      }
      if (has_credit_reports.defined) {
        writer.writeBoolean("has_credit_reports", has_credit_reports.value)
      }
      if (loan_folders.defined) {
        writer.writeList("loan_folders", loan_folders.value?.let { object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            // Loan folders and the list fields after them are written with writeString, so no
            // custom scalar type is attached to their items.
            it.forEach { listItemWriter.writeString(it) }
          }
        }
        })
      }
      if (loan_type.defined) {
        writer.writeList("loan_type", loan_type.value?.let { object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            it.forEach { listItemWriter.writeString(it) }
          }
        }
        })
      }
      if (loan_purpose.defined) {
        writer.writeList("loan_purpose", loan_purpose.value?.let { object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            it.forEach { listItemWriter.writeString(it) }
          }
        }
        })
      }
      if (loan_property_state.defined) {
        writer.writeList("loan_property_state", loan_property_state.value?.let { object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            it.forEach { listItemWriter.writeString(it) }
          }
        }
        })
      }
      if (effective_closing_date.defined) {
        // Closing dates are passed through as plain strings; nothing here parses or checks their
        // format.
        writer.writeList("effective_closing_date", effective_closing_date.value?.let { object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            it.forEach { listItemWriter.writeString(it) }
          }
        }
        })
      }
    }
  }
}
