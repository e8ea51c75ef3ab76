/*
 * Reads a named skill's level and progress percent from an open container's slots, and can post a
 * chat line summarising a pending Crafting gain. readSkill chains the slot helpers: it finds the
 * label slot, then the nearest slot with a percent in the same column band, then counts coloured
 * marker slots there as the level. scheduleCraftingCheck, tickAutoCheck and
 * cancelPendingCraftingCheck each just reset the shared auto-check fields. scanSkillsScreen has an
 * empty body, and isAutoOpenedSkillsScreen returns false. flushPendingCraftingGain reports and
 * clears the pending gain and snapshot.
 */
package com.example.chatplus.chat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * Gain Alerts are dormant.
 *
 * The Skill Tree inspection and Crafting comparison helpers stay in this class,
 * but scanning, automatic background /st use, and chat alerts are disabled.
 */
public final class SkillProgressTracker {
    /**
     * Captures the number before a percent sign, which may be wrapped in parentheses and spaces.
     * For "Progress (42.5 %)", group 1 is "42.5".
     */
    private static final Pattern PERCENT_PATTERN = Pattern.compile("\\(?\\s*(\\d+(?:\\.\\d+)?)\\s*%\\s*\\)?");
    private static final long BURST_FLUSH_MILLIS = 750L;
    private static final long AUTO_CHECK_DELAY_MILLIS = 900L;
    private static final long AUTO_CHECK_TIMEOUT_MILLIS = 5000L;

    // Gain Alerts are dormant: never scan, auto-open /st, or post chat messages.
    private static final boolean ENABLED = false;
    private static final boolean DEBUG = false;

    private static SkillSnapshot lastCraftingSnapshot;
    private static SkillSnapshot pendingCraftingSnapshot;
    private static double pendingCraftingGain;
    private static long lastCraftingGainMillis;
    /**
     * clearAutoCheckState resets these timestamps to zero.
     */
    private static long autoCheckAtMillis;
    private static long autoCheckTimeoutAtMillis;
    private static boolean autoCheckWaitingForSkills;
    private static boolean autoOpenedSkillsScreen;
    private static String lastDebugScreenTitle = "";
    /**
     * -1 means no container is scheduled. isStillInCraftingContext returns false for any negative
     * id.
     */
    private static int scheduledCraftingContainerId = -1;
    private static int pendingCraftingChecks;

    private SkillProgressTracker() {
    }

    public static void scanSkillsScreen(class_437 screen, class_1703 handler) {
    }

    public static void scheduleCraftingCheck(class_1703 handler) {
        clearAutoCheckState();
    }

    /**
     * ChatPlusClient calls this at the end of every client tick, so the auto-check fields are
     * reset each tick.
     */
    public static void tickAutoCheck() {
        clearAutoCheckState();
    }

    public static void cancelPendingCraftingCheck(class_1703 handler) {
        clearAutoCheckState();
    }

    public static boolean isAutoOpenedSkillsScreen(class_437 screen) {
        return false;
    }

    public static void flushPendingCraftingGain() {
        // A gain at or below 0.0001, or a missing snapshot, posts nothing and leaves the pending
        // values as they are.
        if (pendingCraftingGain <= 0.0001 || pendingCraftingSnapshot == null) return;

        // Locale.ROOT keeps a dot as the decimal separator. A gain of 1.25 with a snapshot at 37.5
        // gives "Gain 1.25% Crafting EXP. 37.50% total".
        String message = String.format(Locale.ROOT, "Gain %.2f%% Crafting EXP. %.2f%% total", pendingCraftingGain, pendingCraftingSnapshot.percent);
        ChatTabManager.getInstance().addLocalSystemMessage(message);
        // Both values are cleared after posting, so a second call reports nothing until new values
        // are set.
        pendingCraftingGain = 0.0;
        pendingCraftingSnapshot = null;
    }

    private static void debug(String message) {
    }

    private static void clearAutoCheckState() {
        autoCheckAtMillis = 0L;
        autoCheckTimeoutAtMillis = 0L;
        autoCheckWaitingForSkills = false;
        autoOpenedSkillsScreen = false;
        scheduledCraftingContainerId = -1;
        pendingCraftingChecks = 0;
    }

    /**
     * Returns true while the player's current handler still has the scheduled id, or when no
     * screen is open. Any other open screen, or no scheduled id, gives false.
     */
    private static boolean isStillInCraftingContext(class_310 client) {
        if (scheduledCraftingContainerId < 0) return false;
        if (client.field_1724 != null && client.field_1724.field_7512 != null
                && client.field_1724.field_7512.field_7763 == scheduledCraftingContainerId) {
            return true;
        }
        return client.field_1755 == null;
    }

    private static boolean isSkillTree(class_437 screen) {
        // The match ignores case and word order, so "Skill Tree" and "Tree of Skills" both count.
        String title = screen.method_25440().getString().toLowerCase(Locale.ROOT);
        return title.contains("skill") && title.contains("tree");
    }

    /**
     * Returns null if no label slot is found, no percent slot qualifies, or no percent parses.
     */
    private static SkillSnapshot readSkill(class_1703 handler, String skillLabel, String outputName) {
        List<class_1735> slots = handler.field_7761;
        class_1735 skillSlot = findSkillSlot(slots, skillLabel);
        if (skillSlot == null) {
            return null;
        }

        class_1735 percentSlot = findPercentSlot(slots, skillSlot.field_7873, skillSlot.field_7872);
        if (percentSlot == null) {
            return null;
        }
        Double percent = findPercent(allText(percentSlot.method_7677()));
        if (percent == null) {
            return null;
        }

        int level = estimateLevel(slots, skillSlot.field_7873, skillSlot.field_7872);
        return new SkillSnapshot(outputName, level, percent);
    }

    private static class_1735 findSkillSlot(List<class_1735> slots, String skillLabel) {
        String normalizedSkill = skillLabel.toLowerCase(Locale.ROOT);
        class_1735 best = null;
        boolean bestExact = false;
        for (class_1735 slot : slots) {
            class_1799 stack = slot.method_7677();
            if (stack.method_7960()) continue;
            for (String text : allText(stack)) {
                // An exact match replaces an earlier substring match. Among exact matches, the
                // slot with the largest field_7872 wins. A substring match only fills an empty
                // best.
                if (text.trim().equalsIgnoreCase(skillLabel)) {
                    // Prefer the lowest exact match on screen.
                    if (!bestExact || slot.field_7872 > best.field_7872) best = slot;
                    bestExact = true;
                } else if (best == null && text.toLowerCase(Locale.ROOT).contains(normalizedSkill)) {
                    best = slot;
                }
            }
        }
        return best;
    }

    private static class_1735 findPercentSlot(List<class_1735> slots, int columnX, int skillY) {
        // A candidate must have a smaller field_7872 than the label, a field_7873 within 3 of it,
        // a non-empty stack and a parsable percent. The closest field_7872 wins: with the label at
        // 50 and candidates at 32 and 14, 32 is chosen.
        return slots.stream()
            .filter(slot -> slot.field_7872 < skillY)
            .filter(slot -> Math.abs(slot.field_7873 - columnX) <= 3)
            .filter(slot -> !slot.method_7677().method_7960())
            .filter(slot -> findPercent(allText(slot.method_7677())) != null)
            .min(Comparator.comparingInt(slot -> Math.abs(slot.field_7872 - skillY)))
            .orElse(null);
    }

    private static int estimateLevel(List<class_1735> slots, int columnX, int skillY) {
        int level = 0;
        for (class_1735 slot : slots) {
            // This uses the same column band and row limit as findPercentSlot.
            if (slot.field_7872 >= skillY || Math.abs(slot.field_7873 - columnX) > 3 || slot.method_7677().method_7960()) continue;
            // The registry id is lowercased, so the colour-word test ignores case.
            String itemId = class_7923.field_41178.method_10221(slot.method_7677().method_7909()).toString().toLowerCase(Locale.ROOT);
            if (itemId.contains("green") || itemId.contains("lime") || itemId.contains("yellow") || itemId.contains("purple")) {
                // Slots showing a percent are not counted, so the progress slot itself is
                // excluded. Three matching coloured slots give level 3.
                if (findPercent(allText(slot.method_7677())) == null) level++;
            }
        }
        return level;
    }

    private static List<String> allText(class_1799 stack) {
        List<String> text = new ArrayList<>();
        if (stack.method_7960()) return text;
        // The item name comes first, followed by each line from class_437.method_25408, so callers
        // search both. An empty stack yields an empty list.
        text.add(stack.method_7964().getString());
        for (class_2561 line : class_437.method_25408(class_310.method_1551(), stack)) {
            text.add(line.getString());
        }
        return text;
    }

    private static Double findPercent(List<String> lines) {
        for (String line : lines) {
            Matcher matcher = PERCENT_PATTERN.matcher(line);
            // The first line with a match decides the result. A parse failure moves on to later
            // lines, and null means no line matched.
            if (matcher.find()) {
                try {
                    return Double.parseDouble(matcher.group(1));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return null;
    }

    private record SkillSnapshot(String name, int level, double percent) {
        private double totalProgress() {
            // Level and percent become one number on a single scale: level 4 at 37.5 gives 437.5.
            return level * 100.0 + percent;
        }
    }
}
