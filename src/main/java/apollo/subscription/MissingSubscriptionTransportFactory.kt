/*
 * A SubscriptionHandler holding only a private message that asks for a transport factory on the
 * client builder.
 */
package apollo.subscription

class MissingSubscriptionTransportFactory : SubscriptionHandler {
  private val message =
    "No `SubscriptionTransport.Factory` found, please add one " +
            "to your `ApolloClient` with `ApolloClient.Builder.subscriptionTransportFactory`"
}
