/*
 * LinksResponse groups regular and social links with their link types. One private parser fills
 * all four lists through the Link and LinkType mappers. It is exposed as a plain function and as a
 * Retrofit converter for response bodies.
 */
package app.contacts3

import app.json.jsonResponseConverter
import app.json2.optObjectList
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

data class LinksResponse(
	val links: List<Link> = emptyList(), // regular links
	val socialLinks: List<Link> = emptyList(),
	val linkTypes: List<LinkType> = emptyList(),
	val socialLinkTypes: List<LinkType> = emptyList()
) {

	/**
	 * Only the two link lists count here, so a response that carries only link types returns
	 * false; hasAnyItems also counts the type lists.
	 */
	fun hasLinks(): Boolean {
		return links.isNotEmpty() || socialLinks.isNotEmpty()
	}

	fun hasAnyItems(): Boolean {
		return links.isNotEmpty() || socialLinks.isNotEmpty() || linkTypes.isNotEmpty() || socialLinkTypes.isNotEmpty()
	}

	fun toMap(): Map<String, Any> = mapOf(
			"links" to links.map(Link::toMap),
			"social_links" to socialLinks.map(Link::toMap),
			"link_types" to linkTypes.map(LinkType::toMap),
			"social_link_types" to socialLinkTypes.map(LinkType::toMap)
	)

	companion object {
		val mapper: (JSONObject) -> LinksResponse = LinksResponseParser
		// This is the same parser object as mapper, under a second name.
		val parser: (JSONObject) -> LinksResponse = LinksResponseParser
		// Retrofit uses this to turn a raw ResponseBody into a LinksResponse through the same
		// parser.
		val converter: Converter<ResponseBody, LinksResponse> = jsonResponseConverter(LinksResponseParser)

		private object LinksResponseParser : ((JSONObject) -> LinksResponse) {
			override fun invoke(it: JSONObject): LinksResponse {
				return LinksResponse(
						links = it.optObjectList("links", Link.mapper),
						socialLinks = it.optObjectList("social_links", Link.mapper),
						linkTypes = it.optObjectList("link_types", LinkType.mapper),
						socialLinkTypes = it.optObjectList("social_link_types", LinkType.mapper)
				)
			}
		}
	}

}
