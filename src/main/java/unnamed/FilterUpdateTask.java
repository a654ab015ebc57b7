/*
 * Runnable that refreshes or resets one search-filter check box on a ResultPracticaActivity,
 * chosen by the byte code given at construction. A refresh branch reads the current filter values
 * from the static preferenceStore and maps known stored tokens to localized strings. It then
 * builds a label from the filter title and the value or range, and checks the box with an orange
 * tint unless the stored value is the "Cualquiera" sentinel, which means no filter. A reset branch
 * writes "Cualquiera" into the store, persists it through the activity's saveFilterPreference
 * under a filter_* key, then relabels and unchecks the box. The store is the shared state, so a
 * refresh shows whatever earlier store writes left there.
 */
package unnamed;

import android.widget.CheckBox;

import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.ResultPracticaActivity;
import com.obratia.xtudrandroid.Xtudr;

public final class FilterUpdateTask implements Runnable {
    // Selects which filter check box is refreshed or reset.
    public final byte action;
    /**
     * Activity whose views are looked up by id on every run and whose saveFilterPreference
     * persists reset values.
     */
    public final ResultPracticaActivity activity;

    /**
     * The action code is stored without any range check; a code outside 0 to 17 is not rejected
     * here but falls to the name reset in run.
     */
    public FilterUpdateTask(ResultPracticaActivity resultPracticaActivity, byte b) {
        this.action = b;
        this.activity = resultPracticaActivity;
    }

    /**
     * Looks up the target check box by id on each call, so the activity's layout must already
     * contain that view. Because it changes views, it must run on the thread that owns them, as
     * Android requires.
     */
    @Override
    public final void run() {
        String content;
        ResultPracticaActivity resultPracticaActivity;
        CheckBox checkBox;
        // Codes 0, 3, 5, 7, 9, 11, 12, 14 and 16 refresh the description, condition, height,
        // weight, body, age, ethnicity, role and safe boxes. Codes 1, 2, 4, 6, 8, 10, 13, 15 and
        // 17 reset description, age, condition, height, weight, body, ethnicity, role and safe.
        // Any other code resets the name box.
        switch (this.action) {
            case 0:
                resultPracticaActivity = this.activity;
                checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxDescription);
                // The raw value is kept for display, but each sentinel test below calls the store
                // again, so the raw token stays the source of truth for those tests.
                String description = Xtudr.preferenceStore.getFilterDescription();
                if (Xtudr.preferenceStore.getFilterDescription().equals("Cualquiera")) {
                    // The sentinel is never shown as its raw token; the label uses the localized
                    // cualquiera resource, giving the filtdesc text, a space, then that resource.
                    content = StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.filtdesc), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera));
                } else {
                    content = StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.filtdesc), " ", description);
                }
                // Checked state and tint follow the same sentinel test as the label: the sentinel
                // gives unchecked with colorTextSecond, and any other value gives checked with
                // colorOrange.
                if (Xtudr.preferenceStore.getFilterDescription().equals("Cualquiera")) {
                    StringUtils.setCheckedWithTint(checkBox, false, resultPracticaActivity, R.color.colorTextSecond);
                } else {
                    StringUtils.setCheckedWithTint(checkBox, true, resultPracticaActivity, R.color.colorOrange);
                }
                checkBox.setText(content);
                return;
            case 1:
                resultPracticaActivity = this.activity;
                checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxDescription);
                // The in-memory store and the persisted "filter_description" entry are both set to
                // the sentinel, so a later refresh and a later load of saved preferences agree.
                Xtudr.preferenceStore.setFilterDescription("Cualquiera");
                resultPracticaActivity.saveFilterPreference("filter_description", "Cualquiera");
                checkBox.setText(StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.filtdesc), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera)));
                checkBox.setChecked(false);
                // Besides unchecking, this reset also sets the grey button tint directly, matching
                // what a refresh shows for the sentinel.
                checkBox.setButtonTintList(ResourceColors.getColorStateList(resultPracticaActivity, R.color.colorTextSecond));
                return;
            case 2:
                resultPracticaActivity = this.activity;
                // Age reset shares the checkBoxEdadSide box with refresh code 11. Both bounds are
                // cleared, so that refresh takes its "any" branch afterwards.
                checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxEdadSide);
                Xtudr.preferenceStore.setFilterMinAge("Cualquiera");
                Xtudr.preferenceStore.setFilterMaxAge("Cualquiera");
                // Each bound is persisted under its own key, so both calls are needed for the
                // saved state to match the store.
                resultPracticaActivity.saveFilterPreference("filter_edad_min", "Cualquiera");
                resultPracticaActivity.saveFilterPreference("filter_edad_max", "Cualquiera");
                checkBox.setText(StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.fedad), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera)));
                checkBox.setChecked(false);
                return;
            case 3:
                resultPracticaActivity = this.activity;
                checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxCondition);
                // Known condition tokens are swapped for localized text; an unrecognized token
                // falls through the default and is shown exactly as stored.
                String condition = Xtudr.preferenceStore.getFilterCondition();
                switch (condition) {
                    case "Switch":
                        condition = StringUtils.getString(resultPracticaActivity, R.string.txt_switch);
                        break;
                    case "Amo":
                        condition = StringUtils.getString(resultPracticaActivity, R.string.txt_amo);
                        break;
                    case "Esclavo":
                        condition = StringUtils.getString(resultPracticaActivity, R.string.txt_esclavo);
                        break;
                    case "Cualquiera":
                        condition = StringUtils.getString(resultPracticaActivity, R.string.cualquiera);
                        break;
                    default:
                        break;
                }
                // Tested against the store, not the local variable, because the local may already
                // hold the localized text.
                if (Xtudr.preferenceStore.getFilterCondition().equals("Cualquiera")) {
                    content = StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.fcondicion), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera));
                } else {
                    content = StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.fcondicion), " ", condition);
                }
                if (Xtudr.preferenceStore.getFilterCondition().equals("Cualquiera")) {
                    StringUtils.setCheckedWithTint(checkBox, false, resultPracticaActivity, R.color.colorTextSecond);
                } else {
                    StringUtils.setCheckedWithTint(checkBox, true, resultPracticaActivity, R.color.colorOrange);
                }
                checkBox.setText(content);
                return;
            case 4:
                resultPracticaActivity = this.activity;
                checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxCondition);
                Xtudr.preferenceStore.setFilterCondition("Cualquiera");
                resultPracticaActivity.saveFilterPreference("filter_condition", "Cualquiera");
                checkBox.setText(StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.fcondicion), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera)));
                checkBox.setChecked(false);
                return;
            case 5:
                resultPracticaActivity = this.activity;
                // All four bounds and the unit are read once up front. The metric and imperial
                // pairs are stored separately, and only the pair for the current unit is shown.
                String minHeight = Xtudr.preferenceStore.getFilterMinHeight();
                String minHeightImperial = Xtudr.preferenceStore.getFilterMinHeightImperial();
                String maxHeight = Xtudr.preferenceStore.getFilterMaxHeight();
                String maxHeightImperial = Xtudr.preferenceStore.getFilterMaxHeightImperial();
                String heightUnit = Xtudr.preferenceStore.getHeightUnit();
                // Each sentinel bound is replaced by localized text for display only. The branch
                // tests below call the store again, so this replacement does not change which
                // branch is taken.
                if (minHeight.equals("Cualquiera")) {
                    minHeight = StringUtils.getString(resultPracticaActivity, R.string.cualquiera);
                }
                if (minHeightImperial.equals("Cualquiera")) {
                    minHeightImperial = StringUtils.getString(resultPracticaActivity, R.string.cualquiera);
                }
                if (maxHeight.equals("Cualquiera")) {
                    maxHeight = StringUtils.getString(resultPracticaActivity, R.string.cualquiera);
                }
                if (maxHeightImperial.equals("Cualquiera")) {
                    maxHeightImperial = StringUtils.getString(resultPracticaActivity, R.string.cualquiera);
                }
                checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxAlturaSide);
                // Only the exact value "metrico" selects the metric fields and the cm suffix; any
                // other unit value takes the imperial branch.
                if (heightUnit.equals("metrico")) {
                    // Three label shapes: min sentinel with max set gives an "up to max" label
                    // with the cm unit; both sentinel gives the plain "any" label; anything else
                    // gives a "from min to max" label. In that last shape a max set to the
                    // sentinel already holds the localized cualquiera text from the replacement
                    // above, so it appears in the max slot.
                    if (Xtudr.preferenceStore.getFilterMinHeight().equals("Cualquiera") && !Xtudr.preferenceStore.getFilterMaxHeight().equals("Cualquiera")) {
                        content = StringUtils.appendAndBuild(" ", resultPracticaActivity.getResources().getString(R.string.cm), StringUtils.newBuilder(resultPracticaActivity.getResources().getString(R.string.faltura), " ", resultPracticaActivity.getResources().getString(R.string.hasta), " ", maxHeight));
                    } else if (Xtudr.preferenceStore.getFilterMinHeight().equals("Cualquiera") && Xtudr.preferenceStore.getFilterMaxHeight().equals("Cualquiera")) {
                        content = StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.faltura), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera));
                    } else {
                        StringBuilder builder = StringUtils.newBuilder(resultPracticaActivity.getResources().getString(R.string.faltura), " ", resultPracticaActivity.getResources().getString(R.string.de), " ", minHeight);
                        StringUtils.appendAll(builder, " ", resultPracticaActivity.getResources().getString(R.string.cm), " ", resultPracticaActivity.getResources().getString(R.string.tohasta));
                        content = MiscUtils.appendAllAndBuild(builder, " ", maxHeight, " ", resultPracticaActivity.getResources().getString(R.string.cm));
                    }
                    // Only when both bounds are the sentinel is the box unchecked. A single set
                    // bound, min or max, checks it in orange.
                    if (Xtudr.preferenceStore.getFilterMinHeight().equals("Cualquiera") && Xtudr.preferenceStore.getFilterMaxHeight().equals("Cualquiera")) {
                        StringUtils.setCheckedWithTint(checkBox, false, resultPracticaActivity, R.color.colorTextSecond);
                    } else {
                        StringUtils.setCheckedWithTint(checkBox, true, resultPracticaActivity, R.color.colorOrange);
                    }
                } else {
                    // The imperial labels append no unit resource, so the stored imperial strings
                    // are shown as they are.
                    if (Xtudr.preferenceStore.getFilterMinHeightImperial().equals("Cualquiera") && !Xtudr.preferenceStore.getFilterMaxHeightImperial().equals("Cualquiera")) {
                        // Worked example: min "Cualquiera" and max "70" give the faltura text, a
                        // space, the hasta text, a space, then "70".
                        content = resultPracticaActivity.getResources().getString(R.string.faltura) + " " + resultPracticaActivity.getResources().getString(R.string.hasta) + " " + maxHeightImperial;
                    } else if (Xtudr.preferenceStore.getFilterMinHeightImperial().equals("Cualquiera") && Xtudr.preferenceStore.getFilterMaxHeightImperial().equals("Cualquiera")) {
                        content = StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.faltura), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera));
                    } else {
                        content = MiscUtils.appendAllAndBuild(StringUtils.newBuilder(resultPracticaActivity.getResources().getString(R.string.faltura), " ", resultPracticaActivity.getResources().getString(R.string.de), " ", minHeightImperial), " ", resultPracticaActivity.getResources().getString(R.string.tohasta), " ", maxHeightImperial);
                    }
                    if (Xtudr.preferenceStore.getFilterMinHeightImperial().equals("Cualquiera") && Xtudr.preferenceStore.getFilterMaxHeightImperial().equals("Cualquiera")) {
                        StringUtils.setCheckedWithTint(checkBox, false, resultPracticaActivity, R.color.colorTextSecond);
                    } else {
                        StringUtils.setCheckedWithTint(checkBox, true, resultPracticaActivity, R.color.colorOrange);
                    }
                }
                // The label is set once after the branches, so each branch only has to compute
                // content.
                checkBox.setText(content);
                return;
            case 6:
                resultPracticaActivity = this.activity;
                checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxAlturaSide);
                // Both the metric and the imperial pairs are cleared, so the box reads "any"
                // whichever unit is active at the next refresh.
                Xtudr.preferenceStore.setFilterMinHeight("Cualquiera");
                Xtudr.preferenceStore.setFilterMaxHeight("Cualquiera");
                Xtudr.preferenceStore.setFilterMinHeightImperial("Cualquiera");
                Xtudr.preferenceStore.setFilterMaxHeightImperial("Cualquiera");
                // Four keys are persisted to match the four store fields cleared above.
                resultPracticaActivity.saveFilterPreference("filter_altura_min", "Cualquiera");
                resultPracticaActivity.saveFilterPreference("filter_altura_max", "Cualquiera");
                resultPracticaActivity.saveFilterPreference("filter_altura_min_imperial", "Cualquiera");
                resultPracticaActivity.saveFilterPreference("filter_altura_max_imperial", "Cualquiera");
                checkBox.setText(StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.faltura), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera)));
                checkBox.setChecked(false);
                return;
            case 7:
                resultPracticaActivity = this.activity;
                // Weight follows the same scheme as height, with kg and lbs instead of cm. It
                // reads its own unit setting, so the height and weight boxes can use different
                // systems.
                String minWeight = Xtudr.preferenceStore.getFilterMinWeight();
                String minWeightImperial = Xtudr.preferenceStore.getFilterMinWeightImperial();
                String maxWeight = Xtudr.preferenceStore.getFilterMaxWeight();
                String maxWeightImperial = Xtudr.preferenceStore.getFilterMaxWeightImperial();
                if (minWeight.equals("Cualquiera")) {
                    minWeight = StringUtils.getString(resultPracticaActivity, R.string.cualquiera);
                }
                if (minWeightImperial.equals("Cualquiera")) {
                    minWeightImperial = StringUtils.getString(resultPracticaActivity, R.string.cualquiera);
                }
                if (maxWeight.equals("Cualquiera")) {
                    maxWeight = StringUtils.getString(resultPracticaActivity, R.string.cualquiera);
                }
                if (maxWeightImperial.equals("Cualquiera")) {
                    maxWeightImperial = StringUtils.getString(resultPracticaActivity, R.string.cualquiera);
                }
                // As with height, only "metrico" selects the metric fields; any other value uses
                // the imperial ones.
                if (Xtudr.preferenceStore.getWeightUnit().equals("metrico")) {
                    if (Xtudr.preferenceStore.getFilterMinWeight().equals("Cualquiera") && !Xtudr.preferenceStore.getFilterMaxWeight().equals("Cualquiera")) {
                        content = StringUtils.appendAndBuild(" ", resultPracticaActivity.getResources().getString(R.string.kg), StringUtils.newBuilder(resultPracticaActivity.getResources().getString(R.string.fpeso), " ", resultPracticaActivity.getResources().getString(R.string.hasta), " ", maxWeight));
                    } else if (Xtudr.preferenceStore.getFilterMinWeight().equals("Cualquiera") && Xtudr.preferenceStore.getFilterMaxWeight().equals("Cualquiera")) {
                        content = StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.fpeso), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera));
                    } else {
                        StringBuilder builder = StringUtils.newBuilder(resultPracticaActivity.getResources().getString(R.string.fpeso), " ", resultPracticaActivity.getResources().getString(R.string.de), " ", minWeight);
                        StringUtils.appendAll(builder, " ", resultPracticaActivity.getResources().getString(R.string.kg), " ", resultPracticaActivity.getResources().getString(R.string.tohasta));
                        content = MiscUtils.appendAllAndBuild(builder, " ", maxWeight, " ", resultPracticaActivity.getResources().getString(R.string.kg));
                    }
                    // The box must be fetched before the tint call in each unit branch, since
                    // neither branch can rely on an earlier lookup.
                    checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxPesoSide);
                    if (Xtudr.preferenceStore.getFilterMinWeight().equals("Cualquiera") && Xtudr.preferenceStore.getFilterMaxWeight().equals("Cualquiera")) {
                        StringUtils.setCheckedWithTint(checkBox, false, resultPracticaActivity, R.color.colorTextSecond);
                    } else {
                        StringUtils.setCheckedWithTint(checkBox, true, resultPracticaActivity, R.color.colorOrange);
                    }
                } else {
                    if (Xtudr.preferenceStore.getFilterMinWeightImperial().equals("Cualquiera") && !Xtudr.preferenceStore.getFilterMaxWeightImperial().equals("Cualquiera")) {
                        // Here the lbs resource is appended straight after the max value with no
                        // added space.
                        content = StringUtils.newBuilder(resultPracticaActivity.getResources().getString(R.string.fpeso), " ", resultPracticaActivity.getResources().getString(R.string.hasta), " ", maxWeightImperial).append(resultPracticaActivity.getResources().getString(R.string.lbs)).toString();
                    } else if (Xtudr.preferenceStore.getFilterMinWeightImperial().equals("Cualquiera") && Xtudr.preferenceStore.getFilterMaxWeightImperial().equals("Cualquiera")) {
                        content = StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.fpeso), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera));
                    } else {
                        StringBuilder builder = StringUtils.newBuilder(resultPracticaActivity.getResources().getString(R.string.fpeso), " ", resultPracticaActivity.getResources().getString(R.string.de), " ", minWeightImperial);
                        // In the imperial "from to" shape the lbs text follows the min value
                        // directly, and the separating spaces sit around the tohasta text.
                        StringUtils.appendAll(builder, resultPracticaActivity.getResources().getString(R.string.lbs), " ", resultPracticaActivity.getResources().getString(R.string.tohasta), " ");
                        content = StringUtils.appendAndBuild(maxWeightImperial, resultPracticaActivity.getResources().getString(R.string.lbs), builder);
                    }
                    checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxPesoSide);
                    if (Xtudr.preferenceStore.getFilterMinWeightImperial().equals("Cualquiera") && Xtudr.preferenceStore.getFilterMaxWeightImperial().equals("Cualquiera")) {
                        StringUtils.setCheckedWithTint(checkBox, false, resultPracticaActivity, R.color.colorTextSecond);
                    } else {
                        StringUtils.setCheckedWithTint(checkBox, true, resultPracticaActivity, R.color.colorOrange);
                    }
                }
                // Looks up the same id again, which returns the same view the tint was applied to.
                checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxPesoSide);
                checkBox.setText(content);
                return;
            case 8:
                resultPracticaActivity = this.activity;
                checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxPesoSide);
                // Clears both unit systems, matching the fields that the refresh for code 7 reads.
                Xtudr.preferenceStore.setFilterMinWeight("Cualquiera");
                Xtudr.preferenceStore.setFilterMaxWeight("Cualquiera");
                Xtudr.preferenceStore.setFilterMinWeightImperial("Cualquiera");
                Xtudr.preferenceStore.setFilterMaxWeightImperial("Cualquiera");
                resultPracticaActivity.saveFilterPreference("filter_peso_min", "Cualquiera");
                resultPracticaActivity.saveFilterPreference("filter_peso_max", "Cualquiera");
                resultPracticaActivity.saveFilterPreference("filter_peso_min_imperial", "Cualquiera");
                resultPracticaActivity.saveFilterPreference("filter_peso_max_imperial", "Cualquiera");
                checkBox.setText(StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.fpeso), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera)));
                checkBox.setChecked(false);
                return;
            case 9:
                resultPracticaActivity = this.activity;
                checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxBody);
                String body = Xtudr.preferenceStore.getFilterBody();
                switch (body) {
                    case "fuerte":
                        body = StringUtils.getString(resultPracticaActivity, R.string.txt_bodfuer);
                        break;
                    case "normal":
                        body = StringUtils.getString(resultPracticaActivity, R.string.txt_bodnorm);
                        break;
                    case "fibrado":
                        body = StringUtils.getString(resultPracticaActivity, R.string.txt_bodfib);
                        break;
                    case "culturista":
                        body = StringUtils.getString(resultPracticaActivity, R.string.txt_bodcul);
                        break;
                    case "gordo":
                        body = StringUtils.getString(resultPracticaActivity, R.string.txt_bodgor);
                        break;
                    case "obeso":
                        body = StringUtils.getString(resultPracticaActivity, R.string.txt_bodob);
                        break;
                    case "musculoso":
                        body = StringUtils.getString(resultPracticaActivity, R.string.txt_bodmus);
                        break;
                    case "atl\u00e9tico":
                        body = StringUtils.getString(resultPracticaActivity, R.string.txt_bodat);
                        break;
                    case "Cualquiera":
                        body = StringUtils.getString(resultPracticaActivity, R.string.cualquiera);
                        break;
                    case "delgado":
                        body = StringUtils.getString(resultPracticaActivity, R.string.txt_boddel);
                        break;
                    default:
                        break;
                }
                // Uses the store's raw value again, because body may now hold localized text.
                if (Xtudr.preferenceStore.getFilterBody().equals("Cualquiera")) {
                    content = StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.fbody), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera));
                } else {
                    content = StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.fbody), " ", body);
                }
                if (Xtudr.preferenceStore.getFilterBody().equals("Cualquiera")) {
                    StringUtils.setCheckedWithTint(checkBox, false, resultPracticaActivity, R.color.colorTextSecond);
                } else {
                    StringUtils.setCheckedWithTint(checkBox, true, resultPracticaActivity, R.color.colorOrange);
                }
                checkBox.setText(content);
                return;
            case 10:
                resultPracticaActivity = this.activity;
                checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxBody);
                // Single store field and single persisted key; the box is unchecked but its tint
                // is left unchanged.
                Xtudr.preferenceStore.setFilterBody("Cualquiera");
                resultPracticaActivity.saveFilterPreference("filter_body", "Cualquiera");
                checkBox.setText(StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.fbody), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera)));
                checkBox.setChecked(false);
                return;
            case 11:
                resultPracticaActivity = this.activity;
                checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxEdadSide);
                // Age has no unit, so there are no metric or imperial variants. The bounds are
                // shown as stored, with only the sentinel localized.
                String minAge = Xtudr.preferenceStore.getFilterMinAge();
                String maxAge = Xtudr.preferenceStore.getFilterMaxAge();
                if (minAge.equals("Cualquiera")) {
                    minAge = StringUtils.getString(resultPracticaActivity, R.string.cualquiera);
                }
                if (maxAge.equals("Cualquiera")) {
                    maxAge = StringUtils.getString(resultPracticaActivity, R.string.cualquiera);
                }
                // Worked example: min "Cualquiera" and max "40" give the fedad text, " ", the
                // hasta text, " ", then "40". With min "18" and max sentinel the "from to" shape
                // is used, and the localized cualquiera text fills the max slot.
                if (Xtudr.preferenceStore.getFilterMinAge().equals("Cualquiera") && !Xtudr.preferenceStore.getFilterMaxAge().equals("Cualquiera")) {
                    content = resultPracticaActivity.getResources().getString(R.string.fedad) + " " + resultPracticaActivity.getResources().getString(R.string.hasta) + " " + maxAge;
                } else if (Xtudr.preferenceStore.getFilterMinAge().equals("Cualquiera") && Xtudr.preferenceStore.getFilterMaxAge().equals("Cualquiera")) {
                    content = StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.fedad), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera));
                } else {
                    content = MiscUtils.appendAllAndBuild(StringUtils.newBuilder(resultPracticaActivity.getResources().getString(R.string.fedad), " ", resultPracticaActivity.getResources().getString(R.string.de), " ", minAge), " ", resultPracticaActivity.getResources().getString(R.string.tohasta), " ", maxAge);
                }
                // Unchecked only when both age bounds are the sentinel.
                if (Xtudr.preferenceStore.getFilterMinAge().equals("Cualquiera") && Xtudr.preferenceStore.getFilterMaxAge().equals("Cualquiera")) {
                    StringUtils.setCheckedWithTint(checkBox, false, resultPracticaActivity, R.color.colorTextSecond);
                } else {
                    StringUtils.setCheckedWithTint(checkBox, true, resultPracticaActivity, R.color.colorOrange);
                }
                checkBox.setText(content);
                return;
            case 12:
                resultPracticaActivity = this.activity;
                checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxEthnicy);
                String ethnicity;
                // The sentinel is handled before token mapping, so the localized text comes from
                // getResources, and the mapping below only sees non-sentinel values.
                if (Xtudr.preferenceStore.getFilterEthnicity().equals("Cualquiera")) {
                    ethnicity = resultPracticaActivity.getResources().getString(R.string.cualquiera);
                } else {
                    ethnicity = Xtudr.preferenceStore.getFilterEthnicity();
                    // Known ethnicity tokens map to localized strings; any other value is shown as
                    // stored.
                    switch (ethnicity) {
                        case "Latino":
                            ethnicity = StringUtils.getString(resultPracticaActivity, R.string.txt_etlatin);
                            break;
                        case "Asi\u00e1tico":
                            ethnicity = StringUtils.getString(resultPracticaActivity, R.string.txt_etasian);
                            break;
                        case "Otra":
                            ethnicity = StringUtils.getString(resultPracticaActivity, R.string.txt_etotra);
                            break;
                        case "Negro":
                            ethnicity = StringUtils.getString(resultPracticaActivity, R.string.txt_etnegro);
                            break;
                        case "\u00c1rabe":
                            ethnicity = StringUtils.getString(resultPracticaActivity, R.string.txt_etarab);
                            break;
                        case "Cualquiera":
                            ethnicity = StringUtils.getString(resultPracticaActivity, R.string.text_cualquiera);
                            break;
                        case "Blanco":
                            ethnicity = StringUtils.getString(resultPracticaActivity, R.string.txt_etblanco);
                            break;
                        default:
                            break;
                    }
                }
                // A single concat serves both branches, because ethnicity already holds the
                // display text.
                content = StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.fethnicy), " ", ethnicity);
                if (Xtudr.preferenceStore.getFilterEthnicity().equals("Cualquiera")) {
                    StringUtils.setCheckedWithTint(checkBox, false, resultPracticaActivity, R.color.colorTextSecond);
                } else {
                    StringUtils.setCheckedWithTint(checkBox, true, resultPracticaActivity, R.color.colorOrange);
                }
                checkBox.setText(content);
                return;
            case 13:
                resultPracticaActivity = this.activity;
                checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxEthnicy);
                // The persisted key is spelled "filter_ethnicy", so the stored entry is written
                // under that exact name.
                Xtudr.preferenceStore.setFilterEthnicity("Cualquiera");
                resultPracticaActivity.saveFilterPreference("filter_ethnicy", "Cualquiera");
                checkBox.setText(StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.fethnicy), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera)));
                checkBox.setChecked(false);
                return;
            case 14:
                resultPracticaActivity = this.activity;
                checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxRole);
                // Known role tokens map to localized strings; unknown ones stay raw, and the
                // accented token is written as a Unicode escape.
                String role = Xtudr.preferenceStore.getFilterRole();
                switch (role) {
                    case "vers\u00e1til":
                        role = StringUtils.getString(resultPracticaActivity, R.string.txt_rolvers);
                        break;
                    case "activo":
                        role = StringUtils.getString(resultPracticaActivity, R.string.txt_rolact);
                        break;
                    case "pasivo":
                        role = StringUtils.getString(resultPracticaActivity, R.string.txt_rolpas);
                        break;
                    case "Cualquiera":
                        role = StringUtils.getString(resultPracticaActivity, R.string.cualquiera);
                        break;
                    default:
                        break;
                }
                // The sentinel test reads the store, not the possibly replaced local.
                if (Xtudr.preferenceStore.getFilterRole().equals("Cualquiera")) {
                    content = StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.frole), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera));
                } else {
                    content = StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.frole), " ", role);
                }
                if (Xtudr.preferenceStore.getFilterRole().equals("Cualquiera")) {
                    StringUtils.setCheckedWithTint(checkBox, false, resultPracticaActivity, R.color.colorTextSecond);
                } else {
                    StringUtils.setCheckedWithTint(checkBox, true, resultPracticaActivity, R.color.colorOrange);
                }
                checkBox.setText(content);
                return;
            case 15:
                resultPracticaActivity = this.activity;
                checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxRole);
                // Resets the role in memory and persists it under "filter_role" before updating
                // the box.
                Xtudr.preferenceStore.setFilterRole("Cualquiera");
                resultPracticaActivity.saveFilterPreference("filter_role", "Cualquiera");
                checkBox.setText(StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.frole), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera)));
                checkBox.setChecked(false);
                return;
            case 16:
                resultPracticaActivity = this.activity;
                checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxSafe);
                // Known safe tokens map to localized text; unknown values are displayed unchanged.
                String safe = Xtudr.preferenceStore.getFilterSafe();
                switch (safe) {
                    case "Habitualmente":
                        safe = StringUtils.getString(resultPracticaActivity, R.string.txt_habitual);
                        break;
                    case "Siempre":
                        safe = StringUtils.getString(resultPracticaActivity, R.string.txt_siempre);
                        break;
                    case "Nunca":
                        safe = StringUtils.getString(resultPracticaActivity, R.string.txt_nunca);
                        break;
                    case "Cualquiera":
                        safe = StringUtils.getString(resultPracticaActivity, R.string.cualquiera);
                        break;
                    default:
                        break;
                }
                // The store's raw value decides both the label shape and the check state.
                if (Xtudr.preferenceStore.getFilterSafe().equals("Cualquiera")) {
                    content = StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.fsafe), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera));
                } else {
                    content = StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.fsafe), " ", safe);
                }
                if (Xtudr.preferenceStore.getFilterSafe().equals("Cualquiera")) {
                    StringUtils.setCheckedWithTint(checkBox, false, resultPracticaActivity, R.color.colorTextSecond);
                } else {
                    StringUtils.setCheckedWithTint(checkBox, true, resultPracticaActivity, R.color.colorOrange);
                }
                checkBox.setText(content);
                return;
            case 17:
                resultPracticaActivity = this.activity;
                checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxSafe);
                // Resets the safe filter in memory and persists it under "filter_safe" before
                // updating the box.
                Xtudr.preferenceStore.setFilterSafe("Cualquiera");
                resultPracticaActivity.saveFilterPreference("filter_safe", "Cualquiera");
                checkBox.setText(StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.fsafe), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera)));
                checkBox.setChecked(false);
                return;
            default:
                // Reached by every code other than 0 through 17, negative bytes included. It
                // resets the name filter in the store and under "filter_name".
                resultPracticaActivity = this.activity;
                checkBox = (CheckBox) resultPracticaActivity.findViewById(R.id.checkBoxName);
                Xtudr.preferenceStore.setFilterName("Cualquiera");
                resultPracticaActivity.saveFilterPreference("filter_name", "Cualquiera");
                checkBox.setText(StringUtils.concat(resultPracticaActivity.getResources().getString(R.string.filtnom), " ", resultPracticaActivity.getResources().getString(R.string.cualquiera)));
                checkBox.setChecked(false);
                // Like the description reset, this also restores the grey tint directly.
                checkBox.setButtonTintList(ResourceColors.getColorStateList(resultPracticaActivity, R.color.colorTextSecond));
                return;
        }
    }
}
