/*
 * Shows one article. onCreate picks the position from the intent, reports the screen and starts
 * ArticleAsyncTask with the id at that position. The task fetches the article off the main thread
 * through ArticlesParser. Back on the main thread, it fills the title, date and text views, or
 * writes the connection error into the text view.
 */
package com.tcc.android.common.articles;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.common.TCCAsyncTask;
import com.tcc.android.common.Util;
import com.tcc.android.common.articles.data.Article;
import com.tcc.android.tmw.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * An article page: the article at the "position" extra of the "ids" extra, fetched by id and
 * shown with its title, date and text.
 */
public class ReadArticleActivity extends TCCActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.articles_read_activity);
        // The position is 0 when the extra is absent. It indexes both the "url" and "ids" lists,
        // so each list must be longer than it.
        int position = getIntent().getIntExtra("position", 0);
        // "url" holds each article's path, its analytics screen.
        Util.sendGAScreenName(getApplication(), getIntent().getStringArrayListExtra("url").get(position));
        new ArticleAsyncTask(this).execute(getIntent().getStringArrayListExtra("ids").get(position));
    }

    /**
     * Loads one article by id; a null result shows the connection error.
     */
    public static class ArticleAsyncTask extends TCCAsyncTask<Article> {
        /**
         * Weak, so a running task does not keep a closed activity in memory; getActivity yields
         * null once the activity is collected.
         */
        private final WeakReference<ReadArticleActivity> activityWeakRef;
        private final String urlCode;

        public ArticleAsyncTask(ReadArticleActivity activity) {
            activityWeakRef = new WeakReference<>(activity);
            // Read here, on the creating thread, so that doInBackground needs nothing from the
            // activity.
            urlCode = activity.getString(R.string.url_code);
        }

        @Override
        public Activity getActivity() {
            return activityWeakRef.get();
        }

        @Override
        protected Article doInBackground(String... ids) {
            try {
                List<Article> articles = new ArticlesParser(urlCode, ids[0]).parse();
                // Only the first parsed article is used, and an empty result is treated like a
                // failure.
                return articles.isEmpty() ? null : articles.get(0);
            } catch (Exception e) {
                // Any exception while fetching or parsing also yields null, which onPostExecute
                // shows as the connection error.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Article article) {
            Activity activity = getActivity();
            // Skips all view work when the activity is gone or finishing.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            TextView text = activity.findViewById(R.id.text);
            if (article == null) {
                text.setText(R.string.error_connection);
                return;
            }
            ((TextView) activity.findViewById(R.id.title)).setText(article.getTitle());
            ((TextView) activity.findViewById(R.id.date)).setText(article.getDate());
            text.setText(article.getText());
        }
    }
}
