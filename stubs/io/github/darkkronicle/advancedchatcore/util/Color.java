// Stand-in for Advanced Chat Core's Color: an ARGB colour.
package io.github.darkkronicle.advancedchatcore.util;

public record Color(int argb) {
}
