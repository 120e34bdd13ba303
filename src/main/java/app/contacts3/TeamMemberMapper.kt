/*
 * Converts a team-member query result to a TeamMemberContact, using guid for both guid and id and
 * empty strings for missing optional fields.
 */
package app.contacts3

import unnamed.GetTeamMemberQuery

object TeamMemberMapper : (GetTeamMemberQuery.TeamMember) -> Contact.TeamMemberContact {
    override fun invoke(member: GetTeamMemberQuery.TeamMember): Contact.TeamMemberContact {
        // Only a roleType of exactly "loa" gets the assistant title; any other value, including
        // null, becomes "Team Member".
        return Contact.TeamMemberContact(
            contactID = ContactRef(ContactType.TEAM_MEMBER, member.guid, member.guid),
            profileImgUrl = member.profileUrl,
            firstName = member.fullName ?: "",
            lastName = member.lastName ?: "",
            unformattedPhone = member.unformattedPhone ?: "",
            title = if (member.roleType == "loa") "Loan Officer Assistant" else "Team Member",
            name = member.fullName ?: "",
            email = member.email ?: "",
        )
    }
}
