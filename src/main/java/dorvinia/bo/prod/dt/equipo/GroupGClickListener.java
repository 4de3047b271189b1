package dorvinia.bo.prod.dt.equipo;

import android.view.View;

import dorvinia.bo.prod.dt.util.HeightAnimation;

/**
 * Click handler for group G of ContenedorEquipo. It collapses or expands the group, then
 * flips expandedG.
 */
class GroupGClickListener implements View.OnClickListener {
    final ContenedorEquipo equipo;

    GroupGClickListener(ContenedorEquipo equipo) {
        this.equipo = equipo;
    }

    @Override
    public void onClick(View v) {
        if (this.equipo.expandedG) {
            this.equipo.setArrowImage(this.equipo.arrowG, true);
            // mode 1 collapses the group; its height is kept to expand it again later
            HeightAnimation animation = new HeightAnimation(this.equipo.groupLayoutG, 200, 1);
            // The height is read before the animation starts so that expanding can restore it.
            this.equipo.heightG = animation.getViewHeight();
            this.equipo.groupLayoutG.startAnimation(animation);
        } else {
            this.equipo.setArrowImage(this.equipo.arrowG, false);
            // mode 0 expands the group back to the kept height
            HeightAnimation animation = new HeightAnimation(this.equipo.groupLayoutG, 250, 0);
            animation.setTargetHeight(this.equipo.heightG);
            this.equipo.groupLayoutG.startAnimation(animation);
        }
        // The flag flips only after the branch runs, so true means the group is currently
        // expanded.
        this.equipo.expandedG = !this.equipo.expandedG;
    }
}
