/*
 * Binds a chat message carrying an evaluation attachment, rendering its rich-text content and
 * styling a single evaluate button from the attachment's state. The button's label, colour and
 * background come from whether the message was already evaluated, whether it may be modified, and
 * how many times it has been evaluated. A disabled state then overrides those choices. A click is
 * refused after the configured timeout from session start; otherwise it goes to a host-registered
 * listener if one exists, or else to the core evaluation manager.
 */
package com.qiyukf.unicorn.ui.evaluation;

import android.view.View;

import com.qiyukf.unicorn.PendingRequests;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.api.evaluation.EvaluationApi;
import com.qiyukf.unicorn.api.evaluation.entry.EvaluationOpenEntry;
import com.qiyukf.unicorn.model.ThemeInfo;
import com.qiyukf.unicorn.protocol.attach.config.EvaluationConfig;
import com.qiyukf.unicorn.protocol.attach.session.EvaluationAttachment;
import com.qiyukf.unicorn.storage.SessionPreferences;
import com.qiyukf.unicorn.theme.ThemeManager;
import com.qiyukf.unicorn.util.RichTextHelper;

public class EvaluationHolder extends BaseMessageHolder {

	private EvaluationAttachment attachment;

	@Override
	protected void bindContentView() {
		super.bindContentView();
		attachment = (EvaluationAttachment) message.getAttachment();
		final EvaluationConfig evaluationInfo = attachment.getEvaluationConfig();
		// The maximum rich-image width resource is used as the width limit for rendering the
		// content.
		int width = (int) context.getResources().getDimension(R.dimen.ysf_bubble_content_rich_image_max_width);
		RichTextHelper.setRichText(imageView, attachment.getContent(context).toString(), width, message.getSessionId());
		// Both views are made visible on each bind, so they are hidden only in the evaluated,
		// non-modifiable case below.
		evaluateButton.setVisibility(View.VISIBLE);
		divider.setVisibility(View.VISIBLE);
		if (attachment.isEvaluated()) {
			if (!attachment.canModify()) {
				evaluateButton.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
			}
			// Already evaluated: the grey "modify evaluation" style is applied even when the
			// button was just hidden.
			evaluateButton.setText("修改评价");
			evaluateButton.setTextColor(context.getResources().getColor(R.color.ysf_grey_666666));
			evaluateButton.setBackgroundResource(R.drawable.ysf_holder_event_btn_bg);
		} else {
			// A count of zero or less means the first evaluation, which gets the highlighted
			// "evaluate now" style, using the custom theme's button colour when one is set.
			if (attachment.getEvaluationTimes() <= 0) {
				if (ThemeManager.getInstance().hasCustomTheme()) {
					ThemeInfo themeInfo = ThemeManager.getInstance().getThemeInfo();
					evaluateButton.setBackgroundDrawable(com.qiyukf.unicorn.theme.ThemeDrawables.createButtonBackground(themeInfo.getButtonColor()));
				} else {
					evaluateButton.setBackgroundResource(R.drawable.ysf_evaluator_btn_first_bg);
				}
				evaluateButton.setTextColor(context.getResources().getColor(R.color.ysf_white));
				evaluateButton.setText("立即评价");
			} else {
				evaluateButton.setText("再次评价");
				evaluateButton.setTextColor(context.getResources().getColor(R.color.ysf_grey_666666));
				evaluateButton.setBackgroundResource(R.drawable.ysf_holder_event_btn_bg);
			}
		}
		// Applied after the styling above, so a disabled evaluation always shows the grey
		// "evaluated" label whichever branch ran.
		if (attachment.isEvaluationDisabled()) {
			evaluateButton.setEnabled(false);
			evaluateButton.setTextColor(context.getResources().getColor(R.color.ysf_grey_999999));
			evaluateButton.setText("已评价");
		} else {
			evaluateButton.setEnabled(true);
		}
		// Read once at bind time and captured by the listener. A value of 0 disables the timeout
		// check; for example, with start 1,000,000 ms and a 5-minute timeout, clicks at or after
		// 1,300,000 ms only show the timeout toast.
		final long sessionStartTime = SessionPreferences.getSessionStartTime(String.valueOf(attachment.getSessionId()));
		evaluateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// evaluation is only allowed within the configured number of minutes
				if (sessionStartTime != 0L && System.currentTimeMillis() >= sessionStartTime + evaluationInfo.getTimeoutMinutes() * 60L * 1000L) {
					com.qiyukf.basesdk.common.ui.ToastUtil.showToast(R.string.ysf_evaluation_time_out);
					return;
				}
				// The listener and the default manager are reached only when no pending request is
				// current.
				if (PendingRequests.getInstance().getCurrent() != null) {
					PendingRequests.getInstance();
				} else if (EvaluationApi.getInstance().getOnEvaluationEventListener() != null) {
					EvaluationApi.OnEvaluationEventListener onEvaluationEventListener = EvaluationApi.getInstance().getOnEvaluationEventListener();
					// The entry copies the attachment's configuration and the previous remark and
					// source, so the host app can open its own evaluation screen.
					EvaluationOpenEntry entry = new EvaluationOpenEntry();
					entry.setEvaluationEntryList(attachment.getEvaluationConfig().getEvaluationEntryList());
					entry.setExchange(message.getSessionId());
					entry.setLastRemark(attachment.getLastRemark());
					entry.setLastSource(attachment.getLastSource());
					entry.setSessionId(attachment.getSessionId());
					entry.setTitle(attachment.getEvaluationConfig().getTitle());
					entry.setType(attachment.getEvaluationConfig().getType());
					entry.setResolvedEnabled(attachment.getEvaluationConfig().isResolvedEnabled());
					entry.setResolvedRequired(attachment.getEvaluationConfig().isResolvedRequired());
					onEvaluationEventListener.onEvaluationMessageClick(entry, context);
				} else {
					UnicornCore.getInstance().getEvaluationManager().openEvaluation(context, message);
				}
			}
		});
	}
}
