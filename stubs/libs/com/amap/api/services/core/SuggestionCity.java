/* Stand-in for the AMap search SDK's SuggestionCity: a city suggested for an empty search (the local search suggests none). */
package com.amap.api.services.core;

public class SuggestionCity {
}
