/*
 * Read-only aliases: recommendation returns the fragment's ausRecommendation and text returns its
 * message, with nothing converted.
 */
package app.mapper

import app.fragments.AusFinding
import app.fragments.AusRecommendation

// An AUS finding's recommendation fragment under the names AusFindingMapper reads.

internal val AusFinding.Recommendation.Fragments.recommendation: AusRecommendation get() = ausRecommendation

internal val AusRecommendation.text: String get() = message
