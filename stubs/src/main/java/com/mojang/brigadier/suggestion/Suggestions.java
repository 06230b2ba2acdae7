// Stand-in for Brigadier's Suggestions: a small working replacement written for this build.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> list) {
}
