/*
 * A concrete list class for the ads reply, as AdsCallback receives it.
 */
package com.welreno.plasticmop.util.advert

class AppsAdList : ArrayList<AppsAd>()
