/*
 * Selects which effect a shell draws once it lands.
 */
package com.selnoto.islanddefence.battle;

enum ImpactType {
    AT_BOOM, AT_SPLASH, AT_SMOKE;
}
