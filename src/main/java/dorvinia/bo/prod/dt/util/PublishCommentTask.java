package dorvinia.bo.prod.dt.util;

import android.app.Activity;
import android.os.AsyncTask;

import dorvinia.bo.prod.dt.service.MessagePublisher;

/**
 * Task to publish a comment from the 'compartir' modal
 */
public class PublishCommentTask extends AsyncTask<String, Integer, Void> {
	private Activity activity;
	private String comment;
	private int type;

	/**
	 * create task for async publishing from activity and sending comment
	 * 
	 * @param activity
	 *            activity triggering publishing
	 * @param comment
	 *            comment to publish
	 */
	public PublishCommentTask(Activity activity, String comment, int type) {
		this.activity = activity;
		this.comment = comment;
		this.type = type;
	}

	@Override
	protected Void doInBackground(String... params) {

		// Any type other than 1 publishes nothing and leaves publishResult unchanged, so
		// resetModal() shows the earlier value.
		switch (type) {
		case 1: // compartir
			// Runs off the main thread; the result is read on the main thread in onPostExecute.
			ModalHelper.publishResult = MessagePublisher.publishMessage(comment, activity, true);
			break;
		}
		return null;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected void onPostExecute(Void result) {
		try {
			// The dialog is hidden before the result is shown. Any exception here is discarded.
			ModalHelper.progressDialog.hide();
			ModalHelper.resetModal(activity);
		} catch (Exception e) {
			e.getMessage();
		}

	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
	}

	@Override
	protected void onCancelled() {
	}

}
