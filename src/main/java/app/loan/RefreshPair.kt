package app.loan

/** The loan / loan-app pair a VOA order is placed or refreshed for (the VOA screens' name for it). */
typealias RefreshPair = VOARefreshPair
