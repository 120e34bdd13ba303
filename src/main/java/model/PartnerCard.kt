package model

import app.contacts3.Mockup

/** The partner's card in the partner flow: the phone mockup with the partner's picture and logo. */
typealias PartnerCard = Mockup
