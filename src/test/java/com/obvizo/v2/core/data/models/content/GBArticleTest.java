/*
 * Builds articles from small JSON objects and checks the fallbacks and clean-ups that the
 * constructor and getters apply. These cover thumbnails, the content template, the headline flag,
 * summary whitespace and truncation, and a round trip through a Parcel. Each test builds its own
 * articles through the article helper, so the tests share no state.
 */
package com.obvizo.v2.core.data.models.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How an article is read from its feed JSON, and travels in a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class GBArticleTest {

	private static GBArticle article(String json) throws Exception {
		return new GBArticle(new JSONObject(json));
	}

	@Test
	public void thumbnailsFallBackToTheSmallerOnes() throws Exception {
		GBArticle small = article("{\"thumbnail\":\"s.png\"}");
		assertEquals("s.png", small.getLargeThumbnail());
		// Only the small thumbnail is given, so both the large and the original thumbnail are
		// expected to fall back to it.
		assertEquals("s.png", small.getOriginalThumbnail());
		GBArticle large = article("{\"thumbnail\":\"s.png\",\"largeThumbnail\":\"l.png\",\"originalThumbnail\":\"\"}");
		// The empty originalThumbnail falls back to largeThumbnail rather than to the small one:
		// an empty string counts as absent, and the chain runs original, then large, then small.
		assertEquals("l.png", large.getOriginalThumbnail());
	}

	@Test
	public void aNullContentTemplateReadsAsNoneAndAHeadlineIsOneOrTrue() throws Exception {
		// A JSON null is expected to read as a Java null, not as the text "null".
		assertNull(article("{\"contentTemplate\":null}").getContentTemplate());
		assertEquals("banner", article("{\"contentTemplate\":\"banner\"}").getContentTemplate());
		// The number 1, the string "1" and the boolean true are each expected to count as a
		// headline.
		assertTrue(article("{\"isHeadline\":1}").isHeadLine());
		assertTrue(article("{\"isHeadline\":\"1\"}").isHeadLine());
		assertTrue(article("{\"isHeadline\":true}").isHeadLine());
	}

	@Test
	public void theSummaryIsCutBeforeTheLengthWithAnEllipsis() throws Exception {
		GBArticle article = article("{\"summary\":\"Hello\\n\\n  world\"}");
		// The newlines and the run of spaces collapse to a single space, giving the 11 characters
		// of "Hello world".
		assertEquals("Hello world", article.getSummary());
		// With a limit of 5, the expected result keeps the first four characters, one fewer than
		// the limit, and adds three dots: "Hell" + "...".
		assertEquals("Hell...", article.getSummaryWithCesure(5));
		// A limit of 20 is above the 11 characters, so the summary comes back whole and without
		// dots.
		assertEquals("Hello world", article.getSummaryWithCesure(20));
		// With no summary at all, a single space is expected rather than an empty string or null.
		assertEquals(" ", article("{}").getSummaryWithCesure(5));
	}

	@Test
	public void anArticleWithoutContentTravelsInAParcel() throws Exception {
		GBArticle article = article("{\"type\":\"article\",\"id\":\"a1\",\"title\":\"T\",\"summary\":\"S\"}");
		Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(article, 0);
		// Rewinds to the start so that the read sees the parcelable just written.
		parcel.setDataPosition(0);
		GBArticle read = parcel.readParcelable(GBArticle.class.getClassLoader());
		assertEquals("a1", read.getId());
		assertEquals("T", read.getTitle());
		// The JSON has no content, so a null content is expected to survive the round trip.
		assertNull(read.getContent());
		assertEquals("S", read.getSummary());
	}
}
