package com.calldorado.network.db

import unnamed.CustomReportingItem

/** The custom reporting items handed between the reporting store and its callers. */
class CustomReportingList : ArrayList<CustomReportingItem>()
