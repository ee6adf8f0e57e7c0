// Stand-in for a news headline.
package unnamed;

public class NewsData {
}
