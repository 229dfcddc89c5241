/*
 * A mutable record of a file path, url, title and counter. count starts at 0, has no setter and
 * changes only through increment, with no synchronization around it.
 */
package unnamed;

public class TaskState {

   public String filePath;

   public String url;

   public int count = 0;

   public String title;


   public void increment() {
      ++this.count;
   }

   public String getFilePath() {
      return this.filePath;
   }

   public String getUrl() {
      return this.url;
   }

   public int getCount() {
      return this.count;
   }

   public String getTitle() {
      return this.title;
   }

   public void setFilePath(String filePath) {
      this.filePath = filePath;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   public void setTitle(String title) {
      this.title = title;
   }
}
