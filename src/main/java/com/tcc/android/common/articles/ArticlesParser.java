package com.tcc.android.common.articles;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.TCCAsyncTask;
import com.tcc.android.common.articles.data.Article;

import org.xml.sax.Attributes;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Used to parse the articles xml file: a page of 20 articles of a channel, or one article by id.
 */
public class ArticlesParser extends BaseParser {
    /**
     * The offset of the page, which is also the list position of its first article.
     */
    public int page = 0;

    /**
     * @param task        The task that runs the parser; parsing needs nothing of it.
     * @param urlCode     The host prefix of the articles url.
     * @param channel     The channel of the list.
     * @param category    The category (section) of the list, "" for all.
     * @param searchQuery "&q=" and the encoded search text, or "".
     * @param page        The offset of the page.
     */
    public ArticlesParser(TCCAsyncTask<?> task, String urlCode, String channel, String category, String searchQuery, int page) {
        super(String.format("https://%1$s.articles.v1.tccapis.com/?ch=%2$s&c=%3$s&o=%4$d%5$s", urlCode, channel, category, page, searchQuery));

        this.page = page;
    }

    /**
     * @param urlCode The host prefix of the articles url.
     * @param id      The id of the article.
     */
    public ArticlesParser(String urlCode, String id) {
        super(String.format("https://%1$s.articles.v1.tccapis.com/?id=%2$s", urlCode, id));
    }

    /**
     * Returns one Article per articolo element, in document order, positioned from the page
     * offset. Any parse failure is rethrown wrapped in a RuntimeException.
     */
    public List<Article> parse() throws RuntimeException {
        final List<Article> articles = new ArrayList<>();
        final RootElement root = new RootElement("tmw");

        //
        // The "/tmw/articolo" element: each start adds the article that its children fill.
        //
        Element item = root.getChild("articolo");
        item.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                Article article = new Article();
                article.setPosition(page + articles.size());
                articles.add(article);
            }
        });

        item.getChild("id").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                articles.get(articles.size() - 1).setId(body);
            }
        });

        item.getChild("sezione").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                articles.get(articles.size() - 1).setSection(body);
            }
        });

        item.getChild("titolo").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                articles.get(articles.size() - 1).setTitle(body);
            }
        });

        item.getChild("data").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                articles.get(articles.size() - 1).setDate(body);
            }
        });

        item.getChild("url").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                articles.get(articles.size() - 1).setUrl(body);
            }
        });

        item.getChild("immagine").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                articles.get(articles.size() - 1).setImage(body);
            }
        });

        item.getChild("testo").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                articles.get(articles.size() - 1).setText(body);
            }
        });

        try (InputStream in = getInputStream()) {
            Xml.parse(in, Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return articles;
    }
}
