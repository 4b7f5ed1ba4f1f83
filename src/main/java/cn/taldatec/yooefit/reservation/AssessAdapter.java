/*
 * Feeds a ListView with body-assessment rows read from the owning AssessController's dataList,
 * inflating item_lv_assess and caching its text views in an AssessHolder kept as each row's tag.
 * The list, the number formats (oneDecimal, twoDecimal) and the per-metric changes (computeDiffs)
 * all come from the owner, so the adapter holds no data of its own and reflects dataList whenever
 * notifyDataSetChanged is called. Only the first row, and only when more than one assessment is
 * loaded, shows arrows, colored values and signed change texts; every other row shows plain values
 * with the change views hidden.
 */
package cn.taldatec.yooefit.reservation;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.AssessBean;

import java.util.List;

class AssessAdapter extends BaseAdapter {

	/**
	 * Source of dataList, viewContext, the two number formats and computeDiffs. After changing
	 * dataList, the owner must call notifyDataSetChanged on this adapter for the rows to follow;
	 * AssessLoadTask does this after loading.
	 */
	final AssessController owner;

	AssessAdapter(AssessController owner) {
		this.owner = owner;
	}

	/**
	 * 个数
	 */
	@Override
	public int getCount() {
		// A list that does not exist yet counts as empty, so the ListView asks for no rows and
		// getView is never reached with a null list.
		return owner.dataList != null ? owner.dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return assessAt(position);
	}

	/**
	 * The assessment at the position, or null before the list exists.
	 */
	public AssessBean assessAt(int position) {
		AssessBean assess = null;
		if (owner.dataList != null) {
			// List.get throws IndexOutOfBoundsException for a position outside the list, and the
			// cast assumes every element is an AssessBean.
			assess = (AssessBean) owner.dataList.get(position);
		}
		return assess;
	}

	/**
	 * 点位id
	 */
	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable when the list is cleared or
		// reordered.
		return position;
	}

	/**
	 * 构造项视图
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No null check here, because the ListView only calls getView for positions below
		// getCount, which is zero while the list is null.
		final AssessBean bean = (AssessBean) owner.dataList.get(position);
		AssessHolder holder = null;
		// A new holder is built only when a fresh row is inflated; a recycled row already carries
		// its holder as the tag, which saves repeating the findViewById lookups.
		if (convertView == null) {
			holder = new AssessHolder(owner);
			convertView = LayoutInflater.from(owner.viewContext).inflate(
					R.layout.item_lv_assess, null);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tv_item_assess_date);
			holder.coachView = (TextView) convertView
					.findViewById(R.id.tv_item_assess_coach);

			holder.weightView = (TextView) convertView
					.findViewById(R.id.tv_assess_item_data_weight);
			holder.weightChangeView = (TextView) convertView
					.findViewById(R.id.tv_assess_item_variation_weight);

			holder.bmiView = (TextView) convertView
					.findViewById(R.id.tv_assess_item_data_bmi);
			holder.bmiChangeView = (TextView) convertView
					.findViewById(R.id.tv_assess_item_variation_bmi);

			holder.fatView = (TextView) convertView
					.findViewById(R.id.tv_assess_item_data_fat);
			holder.fatChangeView = (TextView) convertView
					.findViewById(R.id.tv_assess_item_variation_fat);

			holder.fatPercentageView = (TextView) convertView
					.findViewById(R.id.tv_assess_item_data_fatpercentage);
			holder.fatPercentageChangeView = (TextView) convertView
					.findViewById(R.id.tv_assess_item_variation_fatpercentage);

			holder.muscleView = (TextView) convertView
					.findViewById(R.id.tv_assess_item_data_muscle);
			holder.muscleChangeView = (TextView) convertView
					.findViewById(R.id.tv_assess_item_variation_muscle);

			holder.waterPercentageView = (TextView) convertView
					.findViewById(R.id.tv_assess_item_data_waterpercentage);
			holder.waterPercentageChangeView = (TextView) convertView
					.findViewById(R.id.tv_assess_item_variation_waterpercentage);

			holder.waistView = (TextView) convertView
					.findViewById(R.id.tv_assess_item_data_waist);
			holder.waistChangeView = (TextView) convertView
					.findViewById(R.id.tv_assess_item_variation_waist);

			holder.basalView = (TextView) convertView
					.findViewById(R.id.tv_assess_item_data_basal);
			holder.basalChangeView = (TextView) convertView
					.findViewById(R.id.tv_assess_item_variation_basal);

			convertView.setTag(holder);
		} else {
			holder = (AssessHolder) convertView.getTag();
		}
		holder.dateView.setText(bean.getAssessmentDate());
		holder.coachView.setText(bean.getCoachName());
		// Only row 0 of a list with two or more entries gets the change display. For example, with
		// three assessments row 0 shows arrows and changes while rows 1 and 2 stay plain; with one
		// assessment, row 0 is plain too. Both branches set every visibility, text and color
		// because rows are recycled, and a view that once held row 0 would otherwise keep its
		// arrows.
		if (owner.dataList.size() > 1 && position == 0) {
			holder.basalChangeView.setVisibility(View.VISIBLE);
			holder.bmiChangeView.setVisibility(View.VISIBLE);
			holder.fatChangeView.setVisibility(View.VISIBLE);
			holder.fatPercentageChangeView.setVisibility(View.VISIBLE);
			holder.waistChangeView.setVisibility(View.VISIBLE);
			holder.muscleChangeView.setVisibility(View.VISIBLE);
			holder.waterPercentageChangeView.setVisibility(View.VISIBLE);
			holder.weightChangeView.setVisibility(View.VISIBLE);

			// computeDiffs is called again on every bind of row 0. Judging by the branches below,
			// index 0 is weight, 1 body fat, 2 muscle, 3 waist-to-hip ratio, 4 BMI, 5 body-fat
			// percentage, 6 body-water percentage and 7 basal metabolism. The list therefore needs
			// at least eight entries.
			List<Float> diffs = owner.computeDiffs();

			// The Float unboxes for the comparison, so both 0.0 and -0.0 count as no change. For a
			// change of 1.2 the value gets " ↑" and the change text is "+1.2". For -0.8 it gets "
			// ↓" and the text is "-0.8", with the minus sign coming from the number itself.
			if (diffs.get(0) == 0) {
				holder.weightView
						.setText(owner.oneDecimal.format(bean.getBodyWeight())
								+ "");
				// Unchanged values are shown in #ffffff; a rise and a fall both use the same
				// color, #a11212, so only the arrow tells them apart.
				holder.weightView.setTextColor(Color.parseColor("#ffffff"));
				holder.weightChangeView.setText("——");
			} else if (diffs.get(0) > 0) {
				holder.weightView.setText(owner.oneDecimal.format(bean
						.getBodyWeight()) + " ↑");
				holder.weightView.setTextColor(Color.parseColor("#a11212"));
				// The change text is the raw Float turned into a string, not passed through
				// oneDecimal, so it shows as many digits as the float value needs.
				holder.weightChangeView.setText("+" + diffs.get(0));
			} else {
				holder.weightView.setText(owner.oneDecimal.format(bean
						.getBodyWeight()) + " ↓");
				holder.weightView.setTextColor(Color.parseColor("#a11212"));
				holder.weightChangeView.setText("" + diffs.get(0));
			}

			// The diffs are read in their own index order, not in display order: BMI sits at index
			// 4 even though it is shown second.
			if (diffs.get(4) == 0) {
				holder.bmiView.setText(owner.oneDecimal.format(bean.getBMI())
						+ "");
				holder.bmiView.setTextColor(Color.parseColor("#ffffff"));
				holder.bmiChangeView.setText("——");
			} else if (diffs.get(4) > 0) {
				holder.bmiView.setText(owner.oneDecimal.format(bean.getBMI())
						+ " ↑");
				holder.bmiView.setTextColor(Color.parseColor("#a11212"));
				holder.bmiChangeView.setText("+" + diffs.get(4));
			} else {
				holder.bmiView.setText(owner.oneDecimal.format(bean.getBMI())
						+ " ↓");
				holder.bmiView.setTextColor(Color.parseColor("#a11212"));
				holder.bmiChangeView.setText("" + diffs.get(4));
			}

			if (diffs.get(1) == 0) {
				holder.fatView.setText(owner.oneDecimal.format(bean
						.getBodyFat()) + "");
				holder.fatView.setTextColor(Color.parseColor("#ffffff"));
				holder.fatChangeView.setText("——");
			} else if (diffs.get(1) > 0) {
				holder.fatView.setText(owner.oneDecimal.format(bean.getBodyFat())
						+ " ↑");
				holder.fatView.setTextColor(Color.parseColor("#a11212"));
				holder.fatChangeView.setText("+" + diffs.get(1));
			} else {
				holder.fatView.setText(owner.oneDecimal.format(bean.getBodyFat())
						+ " ↓");
				holder.fatView.setTextColor(Color.parseColor("#a11212"));
				holder.fatChangeView.setText("" + diffs.get(1));
			}

			// Percentage metrics add "%" to the displayed value, before any arrow. Here the change
			// text gets "%" as well, for example "+0.5%".
			if (diffs.get(5) == 0) {
				holder.fatPercentageView.setText(owner.oneDecimal.format(bean.getBodyFatPercentage())
						+ "%");
				holder.fatPercentageView.setTextColor(Color
						.parseColor("#ffffff"));
				holder.fatPercentageChangeView.setText("——");
			} else if (diffs.get(5) > 0) {
				holder.fatPercentageView.setText(owner.oneDecimal.format(bean
						.getBodyFatPercentage()) + "% ↑");
				holder.fatPercentageView.setTextColor(Color
						.parseColor("#a11212"));
				holder.fatPercentageChangeView.setText("+" + diffs.get(5) + "%");
			} else {
				holder.fatPercentageView.setText(owner.oneDecimal.format(bean
						.getBodyFatPercentage()) + "% ↓");
				holder.fatPercentageView.setTextColor(Color
						.parseColor("#a11212"));
				holder.fatPercentageChangeView.setText(diffs.get(5) + "%");
			}

			if (diffs.get(2) == 0) {
				holder.muscleView.setText(owner.oneDecimal.format(bean.getMuscle())
						+ "");
				holder.muscleView.setTextColor(Color.parseColor("#ffffff"));
				holder.muscleChangeView.setText("——");
			} else if (diffs.get(2) > 0) {
				holder.muscleView.setText(owner.oneDecimal.format(bean.getMuscle())
						+ " ↑");
				holder.muscleView.setTextColor(Color.parseColor("#a11212"));
				holder.muscleChangeView.setText("+" + diffs.get(2));
			} else {
				holder.muscleView.setText(owner.oneDecimal.format(bean.getMuscle())
						+ " ↓");
				holder.muscleView.setTextColor(Color.parseColor("#a11212"));
				holder.muscleChangeView.setText("" + diffs.get(2));
			}

			// Body-water percentage follows the same pattern as body-fat percentage, but its
			// change text is the bare number.
			if (diffs.get(6) == 0) {
				holder.waterPercentageView.setText(owner.oneDecimal.format(bean.getBodyWaterPercentage())
						+ "%");
				holder.waterPercentageView.setTextColor(Color
						.parseColor("#ffffff"));
				holder.waterPercentageChangeView.setText("——");
			} else if (diffs.get(6) > 0) {
				holder.waterPercentageView.setText(owner.oneDecimal.format(bean
						.getBodyWaterPercentage()) + "% ↑");
				holder.waterPercentageView.setTextColor(Color
						.parseColor("#a11212"));
				holder.waterPercentageChangeView.setText("+" + diffs.get(6));
			} else {
				holder.waterPercentageView.setText(owner.oneDecimal.format(bean
						.getBodyWaterPercentage()) + "% ↓");
				holder.waterPercentageView.setTextColor(Color
						.parseColor("#a11212"));
				holder.waterPercentageChangeView.setText(diffs.get(6) + "");
			}

			// The waist-to-hip ratio is the only value formatted with twoDecimal; its change text
			// is still the unformatted Float.
			if (diffs.get(3) == 0) {
				holder.waistView.setText(owner.twoDecimal.format(bean.getWaistToHipratio()) + "");
				holder.waistView.setTextColor(Color.parseColor("#ffffff"));
				holder.waistChangeView.setText("——");
			} else if (diffs.get(3) > 0) {
				holder.waistView.setText(owner.twoDecimal.format(bean.getWaistToHipratio())
						+ " ↑");
				holder.waistView.setTextColor(Color.parseColor("#a11212"));
				holder.waistChangeView.setText("+" + diffs.get(3));
			} else {
				holder.waistView.setText(owner.twoDecimal.format(bean.getWaistToHipratio())
						+ " ↓");
				holder.waistView.setTextColor(Color.parseColor("#a11212"));
				holder.waistChangeView.setText("" + diffs.get(3));
			}

			if (diffs.get(7) == 0) {
				holder.basalView.setText(owner.oneDecimal.format(bean.getBasalMetabolism())
						+ "");
				holder.basalView.setTextColor(Color.parseColor("#ffffff"));
				holder.basalChangeView.setText("——");
			} else if (diffs.get(7) > 0) {
				holder.basalView.setText(owner.oneDecimal.format(bean.getBasalMetabolism())
						+ " ↑");
				holder.basalView.setTextColor(Color.parseColor("#a11212"));
				holder.basalChangeView.setText("+" + diffs.get(7));
			} else {
				holder.basalView.setText(owner.oneDecimal.format(bean.getBasalMetabolism())
						+ " ↓");
				holder.basalView.setTextColor(Color.parseColor("#a11212"));
				holder.basalChangeView.setText("" + diffs.get(7));
			}
		} else {
			// Every row other than the change-display case hides all eight change views, prints
			// the plain formatted values and turns each value back to #ffffff. This undoes
			// anything a recycled view kept from row 0.
			holder.basalChangeView.setVisibility(View.GONE);
			holder.bmiChangeView.setVisibility(View.GONE);
			holder.fatChangeView.setVisibility(View.GONE);
			holder.fatPercentageChangeView.setVisibility(View.GONE);
			holder.waistChangeView.setVisibility(View.GONE);
			holder.muscleChangeView.setVisibility(View.GONE);
			holder.waterPercentageChangeView.setVisibility(View.GONE);
			holder.weightChangeView.setVisibility(View.GONE);

			holder.basalView.setText(owner.oneDecimal.format(bean.getBasalMetabolism())
					+ "");
			holder.bmiView.setText(owner.oneDecimal.format(bean.getBMI()) + "");
			holder.fatView.setText(owner.oneDecimal.format(bean.getBodyFat()) + "");
			holder.fatPercentageView.setText(owner.oneDecimal.format(bean
					.getBodyFatPercentage()) + "%");
			holder.waistView.setText(owner.twoDecimal.format(bean.getWaistToHipratio())
					+ "");
			holder.waterPercentageView.setText(owner.oneDecimal.format(bean
					.getBodyWaterPercentage()) + "%");
			holder.muscleView.setText(owner.oneDecimal.format(bean.getMuscle()) + "");
			holder.weightView.setText(owner.oneDecimal.format(bean.getBodyWeight())
					+ "");

			holder.weightView.setTextColor(Color.parseColor("#ffffff"));
			holder.bmiView.setTextColor(Color.parseColor("#ffffff"));
			holder.fatView.setTextColor(Color.parseColor("#ffffff"));
			holder.fatPercentageView.setTextColor(Color.parseColor("#ffffff"));
			holder.muscleView.setTextColor(Color.parseColor("#ffffff"));
			holder.waterPercentageView.setTextColor(Color.parseColor("#ffffff"));
			holder.waistView.setTextColor(Color.parseColor("#ffffff"));
			holder.basalView.setTextColor(Color.parseColor("#ffffff"));
		}

		return convertView;
	}
}
